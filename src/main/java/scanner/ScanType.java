/*
 * Holds one server scan type as plain string fields and exposes its display name, code, required
 * subscription, key and sort info. The excluded and qualifier flags are stored as strings and read
 * through BooleanValue.isTrue. isFor checks the scan type against a set of instrument types.
 */
package scanner;

/**
 * A scan the server runs ("top % gainers", "most active" ...): its code, its name, the market data
 * subscription it needs and the column it sorts by.
 */
public class ScanType extends ScannerListItem {
    private String m_displayName;
    private String m_scanCode;
    private String m_access;
    private String m_key;
    private String m_qualifier;
    private String m_excluded;
    private SortInfo m_columns;
    /** The instrument types the scan runs for, comma separated; empty for all. */
    private String m_instruments;

    @Override
    public String getName() {
        return m_displayName;
    }

    public String getCode() {
        return m_scanCode;
    }

    /** The market data subscription the scan needs; empty when it needs none. */
    public String getSubscription() {
        return m_access;
    }

    public void setSubscription(String subscription) {
        m_access = subscription;
    }

    public boolean isExcluded() {
        return BooleanValue.isTrue(m_excluded);
    }

    /** Whether the scan type's key qualifies the instrument's type in a request. */
    public boolean isQualifier() {
        return BooleanValue.isTrue(m_qualifier);
    }

    public String getKey() {
        return m_key;
    }

    public SortInfo getSortInfo() {
        return m_columns;
    }

    /** Whether the scan runs for one of the instrument types. */
    boolean isFor(java.util.Set<String> types) {
        if (jutils.ArrayUtils.isEmpty(m_instruments)) {
            return true;
        }
        for (String type : jutils.ArString.parse(m_instruments)) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return getName();
    }
}
