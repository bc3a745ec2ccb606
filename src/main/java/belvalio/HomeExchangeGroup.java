/*
 * Describes an exchange group by a short name, a display name and a group flag, with one shared
 * constant for US stocks. equals and hashCode rest on the short name alone. So two instances with
 * the same short name but different long names or flags count as equal.
 */
package belvalio;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

public class HomeExchangeGroup implements DontObfuscate {
    public final static String USSTK_SHORT_NAME = "USSTK";
    /**
     * Shared instance with short name USSTK; because equality compares short names, any group
     * named USSTK equals it.
     */
    public final static HomeExchangeGroup US_STOCKS_HOME_EXCHANGE_GROUP = new HomeExchangeGroup(USSTK_SHORT_NAME, "United States Stocks", true);

    private String m_shortName, m_longName;
    private boolean m_isGroup;

    /**
     * @return shortName
     */
    public String getShortName() {
        return m_shortName;
    }

    /**
     * @return longName
     */
    public String getLongName() {
        return m_longName;
    }

    /**
     * @return isGroup
     */
    public boolean isGroup() {
        return m_isGroup;
    }

    /**
     * @param isGroup The isGroup to set.
     */
    public void setGroup(boolean isGroup) {
        m_isGroup = isGroup;
    }

    /**
     * Leaves both names null and the flag false until they are set.
     */
    public HomeExchangeGroup() {
        super();
    }

    public HomeExchangeGroup(String shortName, String longName, boolean isGroup) {
        super();
        m_shortName = shortName;
        m_longName = longName;
        m_isGroup = isGroup;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean s = Settings.s_altFlow;
        boolean same = obj instanceof HomeExchangeGroup;
        if (!s) {
            if (same) {
                HomeExchangeGroup ex = (HomeExchangeGroup) obj;
                // Compares only the short names through ArrayUtils.areEqual; with
                // Settings.s_altFlow false, null or a non-HomeExchangeGroup argument gives false.
                return ArrayUtils.areEqual(m_shortName, ex.m_shortName);
            }
            same = false;
        }
        return same;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        HomeExchangeGroup hg = this;
        boolean s = Settings.s_altFlow;
        if (!s) {
            if (hg.m_shortName != null) {
                // Equal short names give equal hashes, matching equals; a null short name falls
                // back to Object.hashCode.
                return m_shortName.hashCode();
            }
            hg = this;
        }
        return super.hashCode();
    }
}
