/*
 * Base for the settings a graph is calculated with; each instance registers itself under its id
 * while it is built, so saved keys can be resolved back to settings.
 */
package solleza.settings;

/**
 * Settings a graph's data is calculated with. Each has an id, under which it is registered so a
 * saved graph key can find it again.
 */
public abstract class SourceSettings {
    private final int m_id;

    protected SourceSettings(int id) {
        m_id = id;
        // Registration runs in the base constructor, so a later instance with the same id replaces
        // the earlier one.
        SourceSettingsRegistry.register(this);
    }

    public int getId() {
        return m_id;
    }

    /** @return the text that names the settings in graph keys */
    public abstract String getDescription();

    /** @return the graph name followed by the settings' description, as "name-description" */
    public String resolveName(String name) {
        // For the name rsi and the description 14 this gives rsi-14.
        return name + "-" + getDescription();
    }
}
