/*
 * Hotkey action that opens an option chain for the current selection, and a selection filter
 * deciding when it shows. launch returns quietly when the feature is unavailable, and otherwise
 * dispatches an OptionChainHotkeyHandler that asks the target to open the chain. Outside legacy
 * mode, the action is visible when the feature is available, the context prefers option chains and
 * the primary selection holds an option chain entry. It is enabled when it is visible and the
 * selection is neither flagged nor pending.
 */
package feature.optionchain;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import trader.common.action.ActionKey;
import trader.common.tag.Tags;

public class ShowOptionChainAction extends HotkeyAction implements SelectionFilter {

    public static final ActionKey CLASSIC_ACTION = new ActionKey(ShowOptionChainAction.class, Tags.CLASSIC_OPTION_CHAIN);

    /**
     * Read from the client app's feature set on each call; launch checks it in every mode, and
     * visibility and enabling check it outside legacy mode.
     */
    public static boolean isAvailable() {
        return getClientApp().getFeatures().isOptionChainAvailable();
    }

    public ShowOptionChainAction() {
        super(Tags.SHOW_OPTION_CHAIN, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void launch(ClientApp ca, Component cmp) throws HotkeyException {
        try {
            if (!isAvailable())
                return;
            dispatch(cmp, new OptionChainHotkeyHandler(this));
        } catch (HotkeyException e) {
            throw e;
        }
    }

    /**
     * True only when the selection qualifies as an option chain selection, in every mode.
     */
    public static boolean canShow(SelectionContext sc) {
        boolean a = hasOptionChainSelection(sc);
        return a;
    }

    /**
     * Each check short-circuits to false outside legacy mode; legacy mode returns the availability
     * flag alone.
     */
    private static boolean hasOptionChainSelection(SelectionContext sc) {
        boolean legacyMode = OptionChainController.legacyMode;
        boolean hasSelection = isAvailable();
        if (!legacyMode) {
            if (!hasSelection) {
                return false;
            }
            hasSelection = sc.getContext().preferOptionChains();
        }
        if (!legacyMode) {
            if (!hasSelection) {
                return false;
            }
            hasSelection = SelectionLookup.contains(sc.getPrimary(), SelectionFilter2.OPTION_CHAIN);
        }
        return legacyMode ? hasSelection : (hasSelection ? true : false);
    }

    /**
     * For example, visible and available but pending gives false, while visible, available and
     * neither flagged nor pending gives true. Legacy mode returns visibility alone.
     */
    @Override
    public boolean isEnabledFor(SelectionContext sc) {
        boolean legacyMode = OptionChainController.legacyMode;
        boolean a = isVisibleFor(sc);
        if (!legacyMode) {
            if (!a) {
                return false;
            }
            a = isAvailable();
        }
        if (!legacyMode) {
            if (!a) {
                return false;
            }
            a = sc.isFlagged();
        }
        if (!legacyMode) {
            if (a) {
                return false;
            }
            a = sc.isPending();
        }
        return legacyMode ? a : (a ? false : true);
    }

    @Override
    public boolean isVisibleFor(SelectionContext sc) {
        return hasOptionChainSelection(sc);
    }

}
