/*
 * Pairs a name with an order preset, both fixed at construction; toString gives the name, so
 * anything that renders the key as text shows the name, not the preset.
 */
package belvalio;

/**
 * Names one saved order preset: the key a hotkey or a basket row carries to find the preset it
 * applies.
 */
public class NamedDefaultKey {
    private final String m_name;
    private final OrderDefault m_preset;

    public NamedDefaultKey(String name, OrderDefault preset) {
        m_name = name;
        m_preset = preset;
    }

    /** @return the preset the key names */
    public OrderDefault getPreset() {
        return m_preset;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
