/*
 * Keeps an ordered list of key/value filter entries, each optionally limited by min and max build
 * numbers, and reads and writes it as XML. Entries are added, replaced, removed and read by key
 * through a linear scan that takes the first match. fromXml replaces the whole list with the child
 * elements of the given element. toXml writes each entry as a child element named after its key,
 * with the build bounds as attributes.
 */
package scanner;

import java.util.ArrayList;
import java.util.List;

import jutils.ArrayUtils;

import jxmlable.IAdvanceXmlable;
import jxmlable.IMarshallingInterceptor;
import jxmlable.Util;
import jxmlable.XmlGenerator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Filter implements IAdvanceXmlable {

    private static final String MIN_TWS_BUILD_ATTR = "minTwsBuild";
    private static final String MAX_TWS_BUILD_ATTR = "maxTwsBuild";
    /**
     * Order is kept; getData and getFilterData both return this live list, so changes made through
     * them change the filter.
     */
    private final List<FilterData> m_data = new ArrayList<FilterData>();
    
    public List<FilterData> getData() {
        return m_data;
    }
    
    public List<FilterData> getFilterData() {
        return m_data;
    }

    public void clearData() {
        m_data.clear();
    }
    
    public boolean isEmpty()
    {
        return m_data.isEmpty();
    }
    
    public int count() {
        return m_data.size();
    }
    
    public Filter() {        
    }
    
    /**
     * Copies the entry references from the given filter's getData(); the FilterData objects
     * themselves are shared.
     */
    public Filter(AdvancedFilter advancedFilter) {
        m_data.addAll(advancedFilter.getData());
    }

    /**
     * Appends without checking for an existing key, so a key can appear twice; lookups by key then
     * see only the first.
     */
    public void addFilter(String key, String value) {
        m_data.add(new FilterData(key, value));
    }
    
    /**
     * Removes only the first entry with the key; a missing key does nothing.
     */
    public void removeFilter(String key) {
        FilterData filter = findByKey(key);
        if (filter != null) {
            m_data.remove(filter);
        }
    }
    
    // Returns true if the stored value for the key changed
    public boolean replaceFilter(String key, String value) {
        FilterData oldData = findByKey(key);
        if (oldData != null) {
            m_data.remove(oldData);
        }
        // An empty key or value means delete: the result is true only if an entry was removed.
        // Example: replacing a="1" with a="" removes it and returns true.
        if (!ArrayUtils.isNotEmpty(key) || !ArrayUtils.isNotEmpty(value)) {
            return oldData != null;
        }
        addFilter(key, value);
        // The new entry goes to the end, so replacing a key moves it to the end of the list. The
        // result is false when the value is unchanged, e.g. a="1" replaced with "1".
        return oldData == null || !ArrayUtils.stringsEqual(oldData.getValue(), value);
    }

    @Override
    public String toString() {
        return "Filter: m_data [" + m_data + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter other = (Filter) obj;
        return ArrayUtils.listsEqual(m_data, other.m_data);
    }

    public String getValue(String key) {
        FilterData fd = findByKey(key);
        return fd == null ? null : fd.getValue();
    }

    /**
     * Returns null when no entry matches.
     */
    private FilterData findByKey(String key) {
        FilterData fd = null;
        for (int i = 0; i < m_data.size(); i++) {
            if (ArrayUtils.stringsEqual(key, m_data.get(i).getKey())) {
                fd = m_data.get(i);
                break;
            }
        }
        return fd;
    }

    /**
     * Shallow copy: a new list holding the same FilterData objects, so setters called on an entry
     * affect both filters.
     */
    public Filter copy() {
        Filter nf = new Filter();
        nf.m_data.addAll(m_data);
        return nf;
    }
  
    @Override
    public void fromXml(Element el) {
        // Previous entries are always discarded, even when the element has no children.
        m_data.clear();
        List<FilterData> validFiltersList = new ArrayList<FilterData>();
        m_data.addAll(parseFilters(el));
        m_data.addAll(validFiltersList);
    }

    /**
     * Each child element becomes one entry, with the element name as key and its text as value;
     * text and other non-element nodes are skipped. A bound that cannot be parsed as an integer is
     * logged and left null, and the entry is still added.
     */
    public List<FilterData> parseFilters(Element el) {
        List<FilterData> result = new ArrayList<FilterData>();
        NodeList nodeList = el.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); ++i) {
            Node node = nodeList.item(i);
            if (node instanceof Element) {
                Element element = (Element) node;
                FilterData fd = new FilterData(element.getNodeName(), Util.getElementText(element));
                String minTwsBuild = Util.getAttribute(element, MIN_TWS_BUILD_ATTR, true);
                String maxTwsBuild = Util.getAttribute(element, MAX_TWS_BUILD_ATTR, true);
                try {
                    if (!ArrayUtils.isEmpty(minTwsBuild)) {
                        fd.setMinTwsBuild(Integer.parseInt(minTwsBuild));
                    }
                } catch (NumberFormatException e) {
                    ArrayUtils.logError("Invalid min TWS build value for filter " + minTwsBuild, e);
                }
                try {
                    if (!ArrayUtils.isEmpty(maxTwsBuild)) {
                        fd.setMaxTwsBuild(Integer.parseInt(maxTwsBuild));
                    }
                } catch (NumberFormatException e) {
                    ArrayUtils.logError("Invalid max TWS build value for filter " + maxTwsBuild, e);
                }
                result.add(fd);
            }
        }
        return result;
    }
    
    @Override
    public void toXml(int indent, StringBuffer buf, String elementName, boolean descrType, XmlGenerator g, Object obj) {
        String name = Util.getTagName(this);
        // Class name is passed as a type description only when descrType is set.
        String descr = descrType ? getClass().getName() : null;
        g.appendStartTag(name, indent, buf, elementName, descr, false, true);
        for (int i = 0; i < m_data.size(); i++) {
            StringBuilder sb = new StringBuilder();
            IMarshallingInterceptor mi = null;
            // Each attribute starts with a space so the string can follow the element name
            // directly, e.g. ' minTwsBuild="900"'; it is empty when both bounds are null.
            if (m_data.get(i).getMinTwsBuild() != null) {
                sb.append(" ").append(MIN_TWS_BUILD_ATTR).append("=\"").append(m_data.get(i).getMinTwsBuild()).append("\"");
            }
            if (m_data.get(i).getMaxTwsBuild() != null) {
                sb.append(" ").append(MAX_TWS_BUILD_ATTR).append("=\"").append(m_data.get(i).getMaxTwsBuild()).append("\"");
            }
            // Only an obj that is an IMarshallingInterceptor can rename elements; otherwise the
            // key is used as the name.
            if (obj instanceof IMarshallingInterceptor) {
                mi = (IMarshallingInterceptor) obj;
            }
            Util.appendIndented(indent + 1, buf, formatFilter(m_data.get(i), sb.toString(), mi));
        }
        Util.appendIndented(indent, buf, "</" + name + ">\n");
    }

    /**
     * A mapped name replaces the key only when ArrayUtils.isNotEmpty accepts it. The value is
     * passed through Util.escapeText; the name and attribute string are inserted as given.
     */
    private static String formatFilter(FilterData fd, String strAttr, IMarshallingInterceptor mi) {
        String name = fd.getKey();
        if (mi != null) {
            String mappedName = mi.mapElementName(name);
            if (ArrayUtils.isNotEmpty(mappedName)) {
                name = mappedName;
            }
        }
        StringBuilder buf = new StringBuilder();
        buf.append("<");
        buf.append(name);
        buf.append(strAttr);
        buf.append(">");
        buf.append(Util.escapeText(fd.getValue()));
        buf.append("</");
        buf.append(name);
        buf.append(">\n");
        return buf.toString();
    }

}
