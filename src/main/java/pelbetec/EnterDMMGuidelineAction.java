/*
 * Hotkey action that runs a DmmGuidelineOperation built around itself for the caller window, in
 * financial-data mode, with an icon from IconRegistry. Visibility depends on the secondary
 * selection rather than the primary one, and once visible the action is always enabled.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.IconRegistry;
import feature.selector.IconSource;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import trader.common.action.ActionDescriptor;
import trader.common.tag.LabelKeys;

public class EnterDMMGuidelineAction extends HotkeyAction implements SelectionFilter {
    
    /**
     * The descriptor and the item factory both refer to this class, and the factory builds
     * instances through the constructor reference.
     */
    public static final ActionDescriptor action = new ActionDescriptor(EnterDMMGuidelineAction.class, LabelKeys.ENTER_DMM_GUIDELINE);
    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(EnterDMMGuidelineAction::new);
    
    @Override
    public String getTitle() {
        return LabelKeys.ENTER_DMM_GUIDELINE.getLabel();
    }

    @Override
    public IconSource getSelector() {
        return IconRegistry.DMM_GUIDELINE;
    }
    
    public EnterDMMGuidelineAction() {
        super(LabelKeys.ENTER_DMM_GUIDELINE, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        // The operation receives this action, so each run is tied to the instance that triggered
        // it.
        runOperation(callerWindow, new DmmGuidelineOperation(this));
    }

	@Override
	public boolean isEnabledFor(SelectionContext context) {
		return true;
	}

	@Override
	public boolean isVisibleFor(SelectionContext context) {
		// At least one secondary item must pass SelectionFilter2.DMM_GUIDELINE, and the primary
		// selection is not consulted.
		return SelectionLookup.matchesAny(context.getSecondary(), SelectionFilter2.DMM_GUIDELINE);
	}
}
