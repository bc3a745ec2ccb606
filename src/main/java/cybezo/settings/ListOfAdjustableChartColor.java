/*
 * A plain list of adjustable chart colours that reports its element class to the ListOfXmlables
 * interface, so the list can be saved and restored with the chart colours.
 */
package cybezo.settings;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The colours given to a chart's series in turn, saved with the chart colours.
 */
public class ListOfAdjustableChartColor extends ArrayList<AdjustableChartColor>
        implements ListOfXmlables<AdjustableChartColor>, DontObfuscate {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<AdjustableChartColor> getElementClass() {
        return AdjustableChartColor.class;
    }
}
