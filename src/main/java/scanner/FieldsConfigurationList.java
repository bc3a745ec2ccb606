/*
 * Holds field configurations as an XML-serialisable list and supports lookup by id through a map
 * keyed by id. The map is rebuilt lazily whenever modCount shows the list has been structurally
 * changed. DEFAULTS is one shared static instance seeded with a single entry.
 */
package scanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jxmlable.ListOfXmlables;

public class FieldsConfigurationList extends ArrayList<FieldConfiguration> implements ListOfXmlables<FieldConfiguration> {
    
    public final static FieldsConfigurationList DEFAULTS = new FieldsConfigurationList();
    static {
        DEFAULTS.add(new FieldConfiguration(99, false));
    }
    
    /**
     * Transient so the cache is not serialised. The saved modCount catches adds and removes but
     * not an element whose id changes in place, which would leave a stale key.
     */
    private transient Map<Integer, FieldConfiguration> indexCache;
    private transient int indexModCount;
    
    @Override
    public Class<FieldConfiguration> getElementClass() {
        return FieldConfiguration.class;
    }

    @Override
    public String getItemElementName() {
        return null;
    }

    /**
     * Returns null when no entry has the id; with duplicate ids the last one in list order wins,
     * because later puts overwrite earlier ones.
     */
    public FieldConfiguration getById(int id) {
        return getIndex().get(id);
    }

    // Built lazily on first lookup, and rebuilt after the list is structurally modified
    private Map<Integer, FieldConfiguration> getIndex() {
        Map<Integer, FieldConfiguration> index = indexCache;
        if (index == null || indexModCount != modCount) {
            index = new HashMap<>();
            for (FieldConfiguration fc : this) {
                index.put(fc.getId(), fc);
            }
            indexCache = index;
            indexModCount = modCount;
        }
        return index;
    }
    
}
