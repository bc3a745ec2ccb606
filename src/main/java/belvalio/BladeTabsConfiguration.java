/*
 * Holds three tab indices read back from the saved configuration. The class itself never assigns
 * them, so all three read 0 unless the saved settings fill them in.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved state of a row of blade tabs: the first and last tab in view and the selected tab.
 */
public class BladeTabsConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    private int m_leftIndex;
    private int m_rightIndex;
    private int m_selectedIndex;

    public int getLeftIndex() {
        return m_leftIndex;
    }

    public int getRightIndex() {
        return m_rightIndex;
    }

    public int getSelectedIndex() {
        return m_selectedIndex;
    }
}
