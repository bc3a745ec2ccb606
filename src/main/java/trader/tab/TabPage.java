/*
 * Declares what the tab code needs from a page: the component to show, the row selection context
 * hotkeys read, the contract it concerns and the keys it handles itself. It also declares the
 * flags for closing, linking, accepting contracts and having a toolbar, plus the calls that tell a
 * page it is shown and make it reload.
 */
package trader.tab;

import java.awt.Component;

import jclient.Contract2;

import pelbetec.selection.Context;

/**
 * A page shown in a tab (a page table model or a page standing in for one): what it shows, which
 * keys it takes, and whether it may be closed, linked or given contracts.
 */
public interface TabPage {

    /** The selection context of the page's rows, for the hotkeys. */
    Context getSelectionContext();

    /** The component the tab shows for the page. */
    Component getContentComponent();

    /** The contract the page is about; empty for a page of many. */
    Contract2 getContract();

    /** Whether the page handles the key (a hotkey name) itself. */
    boolean handlesKey(String key);

    boolean canClose();

    /** Tells the page whether it is the one shown. */
    void setActive(boolean active);

    boolean isLinkable();

    /** Whether a contract may be dropped or linked into the page. */
    boolean acceptsContract(Contract2 contract);

    /** Reloads what the page shows. */
    void refreshPage();

    boolean hasToolbar();
}
