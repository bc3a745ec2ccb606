/*
 * Holds one instrument subtype's group, name, security types and route exchange, filled in through
 * the setters. getEffectiveSecType picks between the two security types. Equality compares name,
 * group, security type and route exchange. toString shows the name.
 */
package scanner;

import jutils.ArrayUtils;

/**
 * Instrument subtype (Group)
 */
public class InstrumentGroup extends ScannerListItem {

    private String m_group;
    private String m_name;
    private String m_secType;
    private String m_nscanSecType;
    private String m_routeExchange;

    public String getGroup() {
        return m_group;
    }

    public String getName() {
        return m_name;
    }

    public String getSecType() {
        return m_secType;
    }

    /**
     * Instrument subtype security type, for nscan.<p>
     * Returns secType if nscanSecType is null or empty, otherwise returns nscanSecType.
     */
    public String getEffectiveSecType() {
        // A non-empty nscan value wins; when it is null or empty the plain security type is
        // returned, so a subtype with only secType set reports that secType.
        return ArrayUtils.isNotEmpty(m_nscanSecType) ? m_nscanSecType : m_secType;
    }

    public String getRouteExchange() {
        return m_routeExchange;
    }

    public void setGroup(String instrSubtypeGroup){
        m_group = instrSubtypeGroup;
    }

    public void setName(String instrSubtypeName) {
        m_name = instrSubtypeName;
    }

    public void setSecType(String instrSubtypeSecType) {
        m_secType = instrSubtypeSecType;
    }

    public void setRouteExchange(String instrSubtypeRouteExchange) {
        m_routeExchange = instrSubtypeRouteExchange;
    }

    /**
     * Returns the name as stored, which is null until setName is called.
     */
    public String toString() {
        return getName();
    }

    /**
     * The nscan security type is not compared, so two subtypes differing only in it are equal.
     */
    public boolean equals(Object obj) {
        return obj == this
        || (obj instanceof InstrumentGroup
                && ArrayUtils.areEqual(m_name, ((InstrumentGroup)obj).m_name)
                && ArrayUtils.areEqual(m_group, ((InstrumentGroup)obj).m_group)
                && ArrayUtils.areEqual(m_secType, ((InstrumentGroup)obj).m_secType)
                && ArrayUtils.areEqual(m_routeExchange, ((InstrumentGroup)obj).m_routeExchange)
        );

    }
}
