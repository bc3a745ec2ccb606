/*
 * Holds key/value settings as a list of FilterData and looks one up by key with a linear scan.
 */
package scanner;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * Settings the server sends with the scanner parameters, as key and value.
 */
public class SettingList extends ArrayList<FilterData> implements ListOfXmlables<FilterData> {

    @Override
    public Class<FilterData> getElementClass() {
        return FilterData.class;
    }

    /** The value of the setting, or null. */
    public String getValue(String key) {
        // The first setting whose key matches wins; the key must not be null, since equals is
        // called on it.
        for (FilterData setting : this) {
            if (key.equals(setting.getKey())) {
                return setting.getValue();
            }
        }
        return null;
    }
}
