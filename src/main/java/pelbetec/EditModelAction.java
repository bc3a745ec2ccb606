/*
 * Hotkey action that runs a ModelEditor operation built around itself for the caller window, in
 * financial-data mode. createAction wraps a new instance in an AlertMenuItem with the EDIT_MODEL
 * label and feature id.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.action.AlertMenuItem;
import trader.common.FeatureIds;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class EditModelAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * The tag is a non-final public static that getTitle reads on each call, so reassigning it
     * changes the title of every instance.
     */
    public static ActionGroup modelTag = LabelKeys.EDIT_MODEL;
    

    @Override
    public String getTitle() {
        return modelTag.getLabel();
    }

    public EditModelAction() {
        // The second argument is the boolean true rather than a second key, the same form
        // EnterDMMGuidelineAction uses.
        super(modelTag, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        runOperation(callerWindow, new ModelEditor(this));
    }

    public static AlertMenuItem createAction(HotkeyMgr mgr) {
        AlertMenuItem action;
        HotkeyMgr hotkeyMgr = mgr;
        action = new AlertMenuItem(hotkeyMgr, new EditModelAction(), LabelKeys.EDIT_MODEL, FeatureIds.EDIT_MODEL);
        return action;
    }
}
