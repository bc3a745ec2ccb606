/*
 * An ArrayList of strings that names String as its element class through getElementClass. That
 * makes the element type available at run time, where generics alone are erased.
 */
package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The delayed-data keys (feature.mdbuttons.DelayedDataKeys) of the markets the user takes delayed
 * data for instead of real-time data, as saved in the settings.
 */
public class DelayedMarketDataList extends ArrayList<String> implements ListOfXmlables<String>, DontObfuscate {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<String> getElementClass() {
        return String.class;
    }
}
