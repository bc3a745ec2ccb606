/*
 * Wraps an installed indicator object and answers the IndicatorType questions about it. The object
 * is kept untyped, and each method tests at call time which interface it implements: Indicator for
 * names, IndicatorUi or IndicatorParams for settings, IBIndicator for series, infos and lines.
 * When a test fails, the method falls back to the class name, a new IndicatorParameters or an
 * empty array.
 */
package solleza.indicator;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorLine;
import com.ib.support.indicator.IndicatorParameters;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.IndicatorSeries;
import com.ib.support.indicator.IndicatorType;
import com.ib.support.indicator.IndicatorUi;
import com.ib.support.indicator.OutputType;
import com.ib.support.indicator.SeriesInfo;

/**
 * An indicator installed in the chart: the indicator, known by the name of its class (its id),
 * and the class of the plug-in it came with (null for a built-in one). Descriptors sort by id.
 */
public class IndicatorDescriptor implements Comparable<IndicatorDescriptor>, IndicatorType {

    private final String m_pluginClassName;
    /**
     * Typed as Object so that objects of any type fit; every cast below follows an instanceof
     * test.
     */
    private final Object m_indicator;

    public IndicatorDescriptor(String pluginClassName, Indicator indicator) {
        this((Object) indicator, pluginClassName);
    }

    /** For the XML reader of the saved settings: it fills the fields it read. */
    protected IndicatorDescriptor() {
        this((Object) null, null);
    }

    protected IndicatorDescriptor(Object indicator, String pluginClassName) {
        m_pluginClassName = pluginClassName;
        m_indicator = indicator;
    }

    /** @return the name of the indicator's class, which the indicator is found by */
    public String getId() {
        // Calls getClass on the indicator, so a null indicator throws NullPointerException here
        // and in everything built on the id: the name fallbacks, compareTo, toString and lookups.
        return m_indicator.getClass().getName();
    }

    /** @return the class of the plug-in the indicator came with; null for a built-in one */
    public String getPluginClassName() {
        return m_pluginClassName;
    }

    /** @return the indicator; null for a custom one (CustomIndicatorDescriptor) */
    public Indicator getIndicator() {
        return m_indicator instanceof Indicator ? (Indicator) m_indicator : null;
    }

    /** @return true for an indicator a plug-in defines itself (CustomIndicatorDescriptor) */
    public boolean isCustom() {
        return false;
    }

    /** @return the descriptor of the indicator of that class, made new; null when there is no such indicator */
    public static IndicatorDescriptor forName(String className) {
        try {
            // Needs a no-argument constructor. A missing class, a failing or inaccessible
            // constructor, or a class that is not an Indicator each end in null, while errors
            // raised during class initialization propagate. Class.forName resolves through the
            // class loader of this class, and the result has no plug-in class name.
            return new IndicatorDescriptor(null, (Indicator) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        // Indicator objects give their own name, and any other object gives its class name;
        // getShortName follows the same rule.
        return m_indicator instanceof Indicator ? ((Indicator) m_indicator).getName() : getId();
    }

    @Override
    public String getShortName() {
        return m_indicator instanceof Indicator ? ((Indicator) m_indicator).getShortName() : getId();
    }

    /** @return the indicator as its own settings side when it is one, else its parameters */
    @Override
    public IndicatorUi getUi() {
        // Without an IndicatorUi object, each call builds a new IndicatorParameters, so two calls
        // return different objects.
        return m_indicator instanceof IndicatorUi ? (IndicatorUi) m_indicator : getParameters();
    }

    @Override
    public String getUiClassName() {
        // Always the indicator's class name, even when getUi returns IndicatorParameters instead
        // of the indicator.
        return m_indicator.getClass().getName();
    }

    @Override
    public IndicatorParams getParams() {
        return m_indicator instanceof IndicatorParams ? (IndicatorParams) m_indicator : getParameters();
    }

    public IndicatorParameters getParameters() {
        // Built from getIndicator, which is null when the object is not an Indicator.
        return new IndicatorParameters(getIndicator());
    }

    /** @return the output series of the program's own indicators (none for others) */
    @Override
    public IndicatorSeries[] getSeries() {
        if (!(m_indicator instanceof IBIndicator)) {
            return new IndicatorSeries[0];
        }
        IBIndicator indicator = (IBIndicator) m_indicator;
        // The names decide how many series there are: three names with two output types give a
        // third series with a null type, and extra types are ignored.
        String[] names = indicator.getBandNames();
        OutputType[] types = indicator.getOutputTypes();
        IndicatorSeries[] series = new IndicatorSeries[names.length];
        for (int i = 0; i < names.length; i++) {
            series[i] = new IndicatorSeries(names[i], i < types.length ? types[i] : null);
        }
        return series;
    }

    @Override
    public SeriesInfo[] getSeriesInfos() {
        // Returns the same IndicatorSeries array typed as SeriesInfo[], so storing any other kind
        // of SeriesInfo into it throws ArrayStoreException.
        return getSeries();
    }

    @Override
    public IndicatorInfo[] getIndicatorInfos() {
        return m_indicator instanceof IBIndicator ? ((IBIndicator) m_indicator).getIndicatorInfos() : new IndicatorInfo[0];
    }

    /** @return the reference line of the program's own indicators (none for others) */
    public IndicatorLine[] getLines() {
        if (!(m_indicator instanceof IBIndicator)) {
            return new IndicatorLine[0];
        }
        return new IndicatorLine[]{new IndicatorLine(((IBIndicator) m_indicator).getReferenceValue())};
    }

    /**
     * Whether the indicator can be added to a chart whose primary graph is the given one: a
     * chart without settings takes any indicator; a study graph takes none of its own.
     */
    public boolean isApplicable(belvalio.chart.TwsGraphSettings graph) {
        // The answer depends only on the graph, so every descriptor gives the same result for it.
        return graph == null || !graph.isStudy();
    }

    @Override
    public int compareTo(IndicatorDescriptor other) {
        // Equal ids compare as equal while equals stays identity, so a sorted set keeps one
        // descriptor per class name.
        return getId().compareTo(other.getId());
    }

    @Override
    public String toString() {
        // An id a.B with plug-in c.D prints as a.B (c.D); a built-in indicator prints the id
        // alone.
        return getId() + (m_pluginClassName == null ? "" : " (" + m_pluginClassName + ")");
    }
}
