/*
 * Trading-mode action whose lambda hands the dispatched selection straight to the target's
 * showOatsReports. The action adds no filtering or state of its own.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Opens the OATS reports page.
 */
public class ShowOatsReportsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Oats_Reports";

    public ShowOatsReportsAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatch(c, (target, selection) -> target.showOatsReports(selection));
    }
}
