/*
 * Keeps one boolean. getValue returns what setSelected last stored, and false before any call.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved state of a check box.
 */
public class CheckBoxConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    private boolean m_selected;

    public boolean getValue() {
        return m_selected;
    }

    public void setSelected(boolean selected) {
        m_selected = selected;
    }
}
