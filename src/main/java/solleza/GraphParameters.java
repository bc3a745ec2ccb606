/*
 * Mutable per-graph record of graph settings, a start and end index and an enabled flag. Equality
 * and hashing use only the graph settings, so two instances with the same settings but different
 * indices compare equal. A shared dummy instance with null settings stands in where no real graph
 * is set.
 */
package solleza;

import belvalio.chart.TwsGraphSettings;

import jutils.CommonUtils;
import jutils.ObjectUtils;

class GraphParameters implements GraphParameterHolder {

    /**
     * Created once, and its overridden setter keeps its settings null.
     */
    private static final GraphParameters DUMMY = new DummyGraphParameters();
    private TwsGraphSettings graphSettings;
    private int startIndex = 0;
    private int endIndex = 0;
    private boolean enabled;

    private GraphParameters() {
        super();
    }

    @Override
    public TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    void setGraphSettings(TwsGraphSettings graphSettings) {
        this.graphSettings = graphSettings;
    }

    @Override
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    @Override
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null graph settings value marks a placeholder; this covers the DUMMY instance and also a
     * plain instance that has not yet been given settings.
     */
    public boolean isDummy() {
        return graphSettings == null;
    }

    @Override
    public String toString() {
        return CommonUtils.appendField(new StringBuffer(), "graphParameter", graphSettings).toString();
    }

    @Override
    public int hashCode() {
        // Only the graph settings feed the hash, matching equals, which ignores the indices and
        // the enabled flag.
        Object[] properties = new Object[]{
                graphSettings};
        return CommonUtils.hashOf(properties);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = obj instanceof GraphParameters;
        if (result) {
            GraphParameters o = (GraphParameters) obj;
            result = ObjectUtils.equal(graphSettings, o.graphSettings);
        }
        return result;
    }

    static GraphParameters getDefault() {
        return DUMMY;
    }

    /**
     * Constructor a subclass can reach. The marker argument is unused and only tells it apart from
     * the private no-arg constructor, so super(null) in the dummy resolves here.
     */
    GraphParameters(ConstructorMarker marker) {
        this();
    }
}
