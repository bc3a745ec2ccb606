/*
 * Bundles two arrays of SelectionState with the context, optional hotkey context and a settable
 * menu context in which they were made. Queries about tickers, permissions and spreads look only
 * at the first entry of the secondary array. Side and lock queries scan the primary array. The
 * many array getters expose the stored arrays directly.
 */
package pelbetec.selection;

import jclient.record.TickerRecords;
import jclient.Contract2;

import jfix.SecType;

import jutils.ArrayUtils;
import jutils.collection.CollectionUtils;

/**
 * The user's selections at one moment, with the context they were made in.
 */
public class SelectionContext {

    /**
     * Shared empty instance with zero-length arrays, UNKNOWN context and no hotkey; calling
     * setMenuContext on it changes it for every holder.
     */
    public final static SelectionContext EMPTY = 
            new SelectionContext(new SelectionState[0], Context.UNKNOWN, new SelectionState[0]);
    
    private final SelectionState[] primary;
    private final SelectionState[] secondary;
    private final Context context;
    /**
     * The only mutable field; it stays UNKNOWN until setMenuContext is called.
     */
    private MenuContext menuContext = MenuContext.UNKNOWN;
    private final trader.common.hotkey.HotkeyContext hotkey;
    
    public SelectionState[] getSecondary() { return secondary; }
    public SelectionState[] getPrimary() { return primary; }
    public Context getContext() { return context; }
    public MenuContext getMenuContext() { return menuContext; }
    public trader.common.hotkey.HotkeyContext getHotkey() { return hotkey; }
    
    public void setMenuContext(MenuContext menuContext) { this.menuContext = menuContext; }

    public SelectionContext(SelectionState[] primary, Context context, SelectionState[] secondary) {
        this(primary, context, secondary, null);
    }
    
    public SelectionContext(SelectionState[] primary, Context context, 
            SelectionState[] secondary, trader.common.hotkey.HotkeyContext hotkey)
    {
        this.primary = primary;
        this.secondary = secondary;
        // A null context is normalised to UNKNOWN, so getContext never returns null; the arrays
        // are stored exactly as passed.
        this.context = context != null ? context : Context.UNKNOWN;
        this.hotkey = hotkey;
    }

    public boolean isNotAllowed() {
        // Looks up the security type of the first secondary ticker, with SecType.NONE as the
        // second argument, and negates isAllowed on that type.
        return !Contract2.secTypeOf(firstTicker(), SecType.NONE).isAllowed();
    }

    public boolean hasTicker() {
        return firstTicker() != null;
    }

    public boolean isActionable() {
        // secondary[0] is read only after hasTicker has found a first secondary ticker; for
        // example, an allowed type already in TickerRecords gives false.
        return hasTicker() && (isNotAllowed()
                || !TickerRecords.contains(secondary[0].getTicker()));
    }
    
    public SelectionState[] getPrimaryCapped() {
        SelectionState[] r = getPrimary();
        // For example, 150 entries yield the first 100, while an array of 100 or fewer entries, or
        // null, comes back unchanged.
        if (r != null && r.length > SelectionState.MAX_SELECTION_COUNT) {
            r = ArrayUtils.truncate(r, SelectionState.MAX_SELECTION_COUNT); 
        }
        return r;
    }
    
    public boolean isFlagged() {
        return Contract2.isFlagged(firstTicker());
    }

    public boolean isPending() {
        // True only when the type of the first secondary ticker is CASH.
        return Contract2.secTypeOf(firstTicker(), (SecType) null) == SecType.CASH;
    }
    
    /** @return the primary selection */
    public SelectionState[] getSelection() {
        // getSelection, getItems, getStates and getSelected all return the primary array itself.
        return primary;
    }

    public SelectionState[] getItems() {
        return primary;
    }

    public SelectionState[] getStates() {
        return primary;
    }

    public SelectionState[] getSelected() {
        return primary;
    }

    /** @return true when more than one item is selected */
    public boolean isMultiSelect() {
        return primary != null && primary.length > 1;
    }

    /** @return true when any selected item is locked */
    public boolean isLocked() {
        // Null arrays and null entries are skipped, so an empty or null selection is never locked.
        if (primary != null) {
            for (SelectionState state : primary) {
                if (state != null && state.isLocked()) return true;
            }
        }
        return false;
    }

    /** @return true when the contract type of the selection is not allowed */
    public boolean isUnsupported() {
        return isNotAllowed();
    }

    public boolean hasSpread() {
        return hasSpreadSelected();
    }

    /** @return true when the first selected order is a buy */
    public boolean isBuySide() {
        return firstOrderSide() == '1';
    }

    /** @return true when the first selected order is a sell */
    public boolean isSellSide() {
        return firstOrderSide() == '2';
    }

    private char firstOrderSide() {
        if (primary != null) {
            for (SelectionState state : primary) {
                // Returns the side of the first primary state that holds an order; it returns 0
                // when none does, which makes both isBuySide and isSellSide false.
                if (state != null && state.hasOrder()) return state.getOrder().getSide();
            }
        }
        return 0;
    }

    public boolean hasSpreadSelected() {
        // Reads the first secondary state, unlike the side and lock checks, which scan primary.
        SelectionState sel = firstSelection();
        if (sel == null) return false;
        return sel.hasSpread();
    }
    
    private SelectionState firstSelection() {
    	// The first element of secondary that firstOrDefault yields, or null; every ticker and
    	// spread query goes through here.
    	return jutils.CollectionUtils.firstOrDefault(CollectionUtils.asIterable(secondary), (SelectionState) null);
    }
    
    private Contract2 firstTicker() {
        SelectionState s = firstSelection();
        if (s == null) return null;
        return s.getTicker();
    }
}
