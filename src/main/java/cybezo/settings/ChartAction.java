/*
 * Base of chart-window actions: a fixed command id, a changeable enabled flag, and defaults that
 * subclasses override to take part in the toolbar. Every query method here answers no or null, so
 * an action becomes a toolbar item, a separator or an always-shown button only when its subclass
 * says so. createButton is the one method every subclass must supply.
 */
package cybezo.settings;

import java.io.Serializable;

import jtoolbar.ToolbarButton;

import trader.common.ButtonConfig;

/**
 * An action of the chart window that can be placed in its toolbar, identified by a command id.
 */
public abstract class ChartAction implements Serializable {
    /**
     * Serializable: the enabled flag is part of the saved state, and the command id is final and
     * set once by the constructor.
     */
    private static final long serialVersionUID = 1L;

    private final int m_commandId;
    private boolean m_enabled = true;

    protected ChartAction(int commandId) {
        m_commandId = commandId;
    }

    public int getCommandId() {
        return m_commandId;
    }

    /** @return whether the action can be used now; true until set off */
    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    /** @return true for actions that may be put in the toolbar; subclasses that may say so */
    public boolean isToolbarItem() {
        return false;
    }

    /** @return the icon and label of the action's button; null for an action without one */
    public ButtonConfig getButtonConfig() {
        return null;
    }

    /** @return true for an action the toolbar always shows, which the user cannot hide */
    public boolean isAlwaysShown() {
        return false;
    }

    /** @return true for an action whose toolbar popup offers only the configure entry */
    public boolean isConfigureOnly() {
        return false;
    }

        /** @return true for the separator between toolbar groups */
    public boolean isSeparator() {
        return false;
    }

    /** @return the toolbar button of the action, or null when it has none */
    public abstract ToolbarButton createButton(ActionLookup lookup);
}
