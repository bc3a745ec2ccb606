package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * Cancels the selected orders; the options panel chooses whether buys, sells or both.
 */
public class CancelAction extends CancelActionBase {
    private static final long serialVersionUID = 1L;

    public CancelAction() {
        super(LabelKeys.CANCEL.getKey(), LabelKeys.CANCEL, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        runWithHotkeyHandler(c, new CancelOrderHandler(this));
    }
}
