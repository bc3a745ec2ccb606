/*
 * Holds one panel's folding flag, starting as true (OPEN), and copies it into or out of a
 * PanelSettings object through saveTo and loadFrom.
 */
package belvalio;

import feature.ui.PanelSettings;

import jxmlable.DontObfuscate;

public class FoldingPanelConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    private static final boolean OPEN = true;

    /**
     * Public default other code can use to seed a panel's state; it equals OPEN, that is true.
     */
    public static final boolean DEFAULT_VALUE = OPEN;

    private boolean m_foldingState = OPEN;

    public void setFoldingState(boolean state) {
        m_foldingState = state;
    }

    public void saveTo(PanelSettings settings) {
        settings.setFolded(m_foldingState);
    }

    public void loadFrom(PanelSettings settings) {
        boolean newFoldingState = settings.isFolded();
        m_foldingState = newFoldingState;
    }
}
