/*
 * Identifies a farm by its name; equals and hashCode follow the name, null included, so the key
 * can be used in maps and sets.
 */
package jconnection.service;

/**
 * Names one farm session: the farm the connection goes to.
 */
public class FarmKey {

    private final String m_farmName;

    public FarmKey(String farmName) {
        m_farmName = farmName;
    }

    public String getFarmName() {
        return m_farmName;
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with null names are equal, and toString shows "null" for them.
        return o instanceof FarmKey && java.util.Objects.equals(m_farmName, ((FarmKey) o).m_farmName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(m_farmName);
    }

    @Override
    public String toString() {
        return String.valueOf(m_farmName);
    }
}
