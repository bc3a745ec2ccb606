/*
 * Trading-mode hotkey action whose one flag, fixed at construction, tells the target whether to
 * limit the executions view to the dispatched selection.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Opens the executions window: for the selected contracts only, or for all executions.
 */
public class ShowExecutionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Executions";

    /**
     * Both variants register under the same actionKey, so two instances differ only by this flag,
     * which is read on every perform.
     */
    private final boolean m_forSelection;

    /**
     * @param forSelection true to show only the executions of the selected contracts
     */
    public ShowExecutionsAction(boolean forSelection) {
        super(actionKey, true, ApplicationMode.TRADING);
        m_forSelection = forSelection;
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The selection is forwarded unchanged; any narrowing to it happens in showExecutions and
        // depends on the flag.
        dispatch(c, (target, selection) -> target.showExecutions(selection, m_forSelection));
    }
}
