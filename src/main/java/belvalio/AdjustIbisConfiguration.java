/*
 * A serializable settings bean extending ExtendedConfiguration: an int offset plus enabled and
 * visible flags, all zero or false until set.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved size adjustment of a window: an offset in pixels, and whether it is used and shown.
 */
public class AdjustIbisConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /**
     * A fixed serial version, so saved instances keep deserializing after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private int m_value;
    private boolean m_enabled;
    private boolean m_visible;

    public int getValue() {
        return m_value;
    }

    public void setValue(int value) {
        m_value = value;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }
}
