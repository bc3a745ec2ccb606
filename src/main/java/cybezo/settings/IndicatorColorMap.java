/*
 * Holds the color assigned to each indicator series key, as a HashMap that also reports its key
 * and value classes through MapOfXmlables.
 */
package cybezo.settings;

import java.util.HashMap;
import java.util.Map;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * Maps indicator series keys to their colors.
 */
class IndicatorColorMap extends HashMap<IndicatorSeriesKeyParamless, AdjustableChartColor> implements MapOfXmlables<IndicatorSeriesKeyParamless>, DontObfuscate, Cloneable {

    @Override
    public Class<?>[] getValueClasses() {
        return new Class[]{AdjustableChartColor.class};
    }

    @Override
    public Class<IndicatorSeriesKeyParamless> getKeyClass() {
        return IndicatorSeriesKeyParamless.class;
    }

    /**
     * Each AdjustableChartColor is cloned while the keys are shared with the source, so changing a
     * color in the copy leaves the original map untouched.
     */
    @Override
    public IndicatorColorMap clone() {
        IndicatorColorMap mapCopy = new IndicatorColorMap();
        for (Map.Entry<IndicatorSeriesKeyParamless, AdjustableChartColor> entry : entrySet()) {
            mapCopy.put(entry.getKey(), entry.getValue().clone());
        }
        return mapCopy;
    }
    
}
