/*
 * A value key over four fields for hash-based lookups. equals and hashCode use the same four
 * fields, and Objects.equals makes a null field equal only to null.
 */
package jalrorio;

import java.util.Objects;

/**
 * The key a combo template is kept under: market data type, symbol key, template name and
 * contract id (0 when looked up by name). Equal when all four are.
 */
public final class TemplateKey {
	private final String m_mktDataType;
	private final String m_key;
	private final String m_name;
	private final int m_contractId;

	public TemplateKey(String mktDataType, String key, String name, int contractId) {
		m_mktDataType = mktDataType;
		m_key = key;
		m_name = name;
		m_contractId = contractId;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TemplateKey)) {
			return false;
		}
		TemplateKey k = (TemplateKey) o;
		return m_contractId == k.m_contractId && Objects.equals(m_mktDataType, k.m_mktDataType)
				&& Objects.equals(m_key, k.m_key) && Objects.equals(m_name, k.m_name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_mktDataType, m_key, m_name, m_contractId);
	}

	@Override
	public String toString() {
		// Example: type T, key K, name N and id 0 print as T/K/N/0; a null field prints as null.
		// This text plays no part in equals.
		return m_mktDataType + "/" + m_key + "/" + m_name + "/" + m_contractId;
	}
}
