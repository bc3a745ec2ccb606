/*
 * Describes what a wintab has selected so a window group can share it. buildStates reads the tab's
 * model contract, its settings when the tab provides them, its selection source and the window
 * group found for the tab model. It packs them into one group selection state. getStates and
 * getSelectionContext both rebuild from scratch, so each call reflects the tab as it is at that
 * moment.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.Contract2;
import jclient.SelectionModel;

import feature.group.GroupSelectionState;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionBase;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import belvalio.WindowGroup;

import trader.common.hotkey.HotkeyScope;
import trader.tab.TabModel;

/** Selection state of a wintab. */
public class WintabSelectionContext extends SelectionBase {

    private final WintabContext context;

    public WintabSelectionContext(final WintabContext context) {
        this.context = context;
    }

    @Override
    public HotkeyScope getHotkeyScope() {
        return context.getHotkeyScope();
    }

    @Override
    public SelectionKind getKind() {
        return SelectionKind.DEFAULT;
    }

    @Override
    public Context getContext() {
        return context.getSelectionContext();
    }

    @Override
    public SelectionState[] getStates() {
        return buildStates();
    }

    @Override
    public SelectionContext getSelectionContext() {
        // buildStates runs twice here, once directly and once through getStates, giving two
        // separate arrays built from the same tab.
        return new SelectionContext(buildStates(), getContext(), getStates());
    }

    @Override
    public SelectionState[] buildStates() {
        TabModel model = context.getTabable().getTabModel();
        WindowGroup group = SelectionLookup.findGroup(model);
        WintabListenable content = context.getTab();
        
        Contract2 contract = null;
        
        if (testMode||content instanceof WintabModelView) 
        	contract = ((WintabModelView)content).getModel();

        SelectionModel settings = null;
        
        if (testMode||content instanceof WintabSettingsModelView) 
        	settings = ((WintabSettingsModelView)content).getSettings();
    		
        int length = SelectionModel.isActive(settings) ? 1 : 0;
        
        // The comparison uses !=, so a settings contract that is equal but a different object also
        // counts as another contract. Example: inactive settings for B on a tab showing A are
        // dropped, while inactive settings with no contract shown are kept.
        if (!testMode) {
        	// inactive settings of another contract are not passed on
        	if (length == 0 && settings != null && !Contract2.isNull(contract) && settings.getContract() != contract)
        		settings = null;
        	// Outside test mode exactly one state is made, whether or not the settings are active.
        	length = 1;
        }
        
    	SelectionState[] selectionStates = new SelectionState[length];
        
        // The source is taken only from tabs implementing WintabSelectionSource; other tabs pass
        // null.
        GroupSelectionState selectionState = new GroupSelectionState(contract, 
        		content instanceof WintabSelectionSource ? ((WintabSelectionSource) content).getSource() : null, 
        		settings, group, model, this);
        
        selectionStates[0] = selectionState;

        return selectionStates;
    }

}
