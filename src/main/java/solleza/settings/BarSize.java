/*
 * Adds a name to the numeric id of SourceSettings; the name serves as both the description and the
 * text.
 */
package solleza.settings;

/**
 * The length of one bar of a graph, as settings the graph's data is calculated with.
 */
public class BarSize extends SourceSettings {
    /** The bar size a chart uses when none is chosen. */
    public static final BarSize DEFAULT = new BarSize(0, "default");

    private final String m_name;

    public BarSize(int id, String name) {
        super(id);
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public boolean isDefault() {
        // Also matches by name, so any BarSize named default counts whatever its id, and a null
        // name never does.
        return this == DEFAULT || DEFAULT.m_name.equals(m_name);
    }

    @Override
    public String getDescription() {
        return m_name;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
