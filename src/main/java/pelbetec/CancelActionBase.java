package pelbetec;

import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.PanelProvider;

import trader.common.tag.ActionGroup;

/**
 * Base class for cancel actions. Adds properties that tell the action whether
 * to cancel buys and/or sells, and a panel to choose them.
 */
public abstract class CancelActionBase extends HotkeyAction implements PanelProvider {

    /**
     * Both flags default to true, so a new cancel action cancels buys and sells until the options
     * panel changes them.
     */
    protected boolean m_cancelBuys = true;
    protected boolean m_cancelSells = true;

    /**
     * Not serialized. Holds only the most recently created panel.
     */
    private transient CancelOptionsPanel panel;

    public CancelActionBase(String title, ActionGroup module, ApplicationMode modes) {
        super(title, module, modes);
    }


    @Override
    public boolean supportsPanel() {
        return true;
    }


    @Override
    public JPanel createPanel(int rule) {
        panel = new CancelOptionsPanel(this);
        return panel;
    }


    /**
     * Applies choices from the last panel made by createPanel, not from the argument. If no panel
     * was created, nothing changes. Always returns true.
     */
    @Override
    public boolean releasePanel(JPanel panel) {
        // apply the choices made in the options panel
        if (this.panel == null) {
            return true;
        }
        this.panel.applyCancelChoice();
        return true;
    }

}
