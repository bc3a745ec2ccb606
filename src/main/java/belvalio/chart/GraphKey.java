package belvalio.chart;

import solleza.settings.SourceSettings;
import solleza.settings.SourceSettingsRegistry;

import jxmlable.IReadResolvable;

/**
 * Identifies a chart by its name, the settings used to calculate it and its calculation input.
 */
public class GraphKey implements Comparable<GraphKey>, IReadResolvable {
    /**
     * Shared placeholder key with an empty name, no settings and calculation input 0.
     */
    public static final GraphKey NULL = new GraphKey();
    private static final int NO_SOURCE_ID = -1;

    private String m_name = "";
    private int m_sourceId;

    /**
     * Not persisted; readResolve restores it from m_sourceId, so only the id survives a save.
     */
    private transient SourceSettings m_settings;

    private int m_calculationInput;

    public String getName() {
        return m_name;
    }

    public SourceSettings getSettings() {
        return m_settings;
    }

    private String describeSettings() {
        return m_settings == null ? "" : m_settings.getDescription();
    }

    public GraphKey() {
    }

    public GraphKey(String name, SourceSettings settings, int calculationInput) {
        init(name, settings, calculationInput);
    }

    /** Generate a GraphKey for a TwsGraphSettings */
    public GraphKey(TwsGraphSettings settings) {
        this(settings.getName(), settings.getSourceSettings(), settings.getCalculationInput());
    }

    private void init(String name, SourceSettings settings, int calculationInput) {
        m_name = name;
        m_settings = settings;
        // NO_SOURCE_ID marks "no settings", which keeps readResolve from looking up a registry
        // entry.
        m_sourceId = settings == null ? NO_SOURCE_ID : settings.getId();
        m_calculationInput = calculationInput;
    }

    /**
     * Two charts are the same if they have the same name, settings & calculation input data.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof GraphKey)) {
            GraphKey other = (GraphKey) obj;
            // Settings are compared by description, not by id or identity, matching what toString
            // and hashCode use.
            return m_name.equals(other.getName()) //
                    && describeSettings().equals(other.describeSettings()) //
                    && (m_calculationInput == other.m_calculationInput);
        }
        return false;
    }

    /**
     * Returns the name of the chart followed by the description of its settings.
     */
    @Override
    public String toString() {
        return m_name + '-' + describeSettings();
    }

    /** @return the label the graph is shown by: its resolved name */
    public String getLabel() {
        return getResolvedName();
    }

    /**
     * Returns the name as resolved by the associated settings, or the plain name if there are no settings or the
     * name already ends with the resolved suffix.
     */
    public String getResolvedName() {
        if (m_settings == null) {
            return m_name;
        }
        // The resolved name must be at least as long as m_name, or the substring below throws.
        String fullName = m_settings.resolveName(m_name);
        String postfix = fullName.substring(m_name.length());
        // Example: name "A-x" resolving to "A-x-x" gives postfix "-x", so "A-x" is returned
        // unchanged.
        if (m_name.endsWith(postfix)) {
            return m_name;
        }
        return fullName;
    }

    @Override
    public int hashCode() {
        // Built from the same name, description and input as equals, so equal keys hash alike.
        return toString().hashCode() + 31 * m_calculationInput;
    }

    @Override
    public int compareTo(GraphKey other) {
        int result = toString().compareTo(other.toString());
        if (result == 0) {
            // Ties on name and description are broken by calculation input, consistent with
            // equals.
            result = m_calculationInput < other.m_calculationInput ? -1
                    : m_calculationInput > other.m_calculationInput ? 1 : 0;
        }
        return result;
    }

    /** Restores the transient settings from their stored id. */
    @Override
    public GraphKey readResolve() {
        // Keys saved without settings keep m_settings null.
        if (m_sourceId != NO_SOURCE_ID) {
            m_settings = SourceSettingsRegistry.getById(m_sourceId);
        }
        return this;
    }
}
