/*
 * Holds one filter entry: a key, a value and optional minimum and maximum build numbers. Equality
 * and hashing use only key and value, so entries that differ only in their bounds are equal and
 * hash alike.
 */
package scanner;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

public class FilterData implements DontObfuscate {

    private String m_key;
    private String m_value;
    /**
     * Null means the bound is not set; Filter.toXml writes the attribute only when it is non-null.
     */
    private Integer m_minTwsBuild;
    private Integer m_maxTwsBuild;
       
    public String getKey() {
        return m_key;
    }
    
    public String getValue() {
        return m_value;
    }
    
    public Integer getMinTwsBuild() {
        return m_minTwsBuild;
    }
    
    public Integer getMaxTwsBuild() {
        return m_maxTwsBuild;
    }
    
    public void setKey(String key) {
        m_key = key;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public void setMinTwsBuild(Integer minTwsBuild) {
        m_minTwsBuild = minTwsBuild;
    }
    
    public void setMaxTwsBuild(Integer maxTwsBuild) {
        m_maxTwsBuild = maxTwsBuild;
    }

    public FilterData(String key, String value) {
        m_key = key;
        m_value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FilterData other = (FilterData) obj;
        return ArrayUtils.stringsEqual(m_key, other.m_key) && ArrayUtils.stringsEqual(m_value, other.m_value);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so a key and value that are both null hash to 31 * 31 = 961.
        int result = 31 + (m_key == null ? 0 : m_key.hashCode());
        return 31 * result + (m_value == null ? 0 : m_value.hashCode());
    }

    @Override
    public String toString() {
        // Lists the max bound before the min bound.
        return "FilterData [m_key=" + m_key + ", m_maxTwsBuild=" + m_maxTwsBuild + ", m_minTwsBuild=" + m_minTwsBuild + ", m_value=" + m_value + "]";
    }

}
