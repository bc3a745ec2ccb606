package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved desktop settings: whether the desktop's frames keep a fixed layout (they are not moved
 * when the desktop is resized).
 */
public class DesktopSettings implements DontObfuscate {
    private boolean m_fixedLayout;

    public boolean isFixedLayout() {
        return m_fixedLayout;
    }

    /**
     * Stores the value unchecked; the flag is false until this is called with true.
     */
    public void setFixedLayout(boolean fixedLayout) {
        m_fixedLayout = fixedLayout;
    }
}
