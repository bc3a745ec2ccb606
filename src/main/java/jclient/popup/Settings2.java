/*
 * Adds the row-editing menu items once, as far as the context permits, and then enables or
 * disables them from the current selection. install decides which items exist (cut, insert and
 * delete only when the context allows them) and keeps references to the ones it must toggle later.
 * update enables cut and copy when any row is selected, asks the paste action about the menu's
 * selection context, and asks the delete action about a context built from the current selections.
 * prepare runs update with the callback's selected contract. install must run before either of
 * them, because the paste item is assigned only there.
 */
package jclient.popup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import jclient.Contract2;

import pelbetec.DeleteTableLineHotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.selection.Context;

/**
 * The row editing items of the ticker menu (cut, copy, paste, insert a blank row, delete the row)
 * as the context allows them; brought in line with the selection before the menu shows.
 */
class Settings2 implements RuntimeFlags {

    private final Context m_context;
    /**
     * Only cut and copy are gathered here, and update toggles them together.
     */
    private final List<JMenuItem> m_rowItems = new ArrayList<JMenuItem>();
    private final DeleteTableLineHotkeyAction m_deleteLine = new DeleteTableLineHotkeyAction();
    /**
     * Stays null when the context cannot delete rows, so update checks it before use.
     */
    private JMenuItem m_deleteLineItem;
    private final PageEditPaste m_paste = new PageEditPaste();
    private JMenuItem m_pasteItem;

    Settings2(Context context) {
        m_context = context;
    }

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        menu.addSeparator();
        // The context is asked only at install time, so it fixes which items exist; update only
        // enables or disables them.
        if (m_context.canCutRow()) {
            m_rowItems.add(menu.add(new PageEditCut().createMenuItem(hotkeyMgr)));
        }
        m_rowItems.add(menu.add(new PageEditCopy().createMenuItem(hotkeyMgr)));
        m_pasteItem = menu.add(m_paste.createMenuItem(hotkeyMgr));
        if (m_context.canInsertBlankRow()) {
            menu.add(new InsertBlankRowAction().createMenuItem(hotkeyMgr));
        }
        if (m_context.canDeleteRow()) {
            m_deleteLineItem = menu.add(m_deleteLine.createMenuItem(hotkeyMgr));
        }
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        // True as soon as there is at least one selection; an empty array disables both cut and
        // copy.
        boolean rows = menu.getSelectionCallback().getSelections().length > 0;
        for (JMenuItem item : m_rowItems) {
            item.setEnabled(rows);
        }
        m_pasteItem.setEnabled(m_paste.isEnabledFor(menu.getSelectionContext())); // canPaste: the page is editable and something was copied
        if (m_deleteLineItem != null) { // the line's own test: only a rebalance window's lines (DeleteTableLineHotkeyAction.isEnabledFor)
            // Builds a fresh selection context from the current selections and m_context, with no
            // selection states.
            m_deleteLineItem.setEnabled(m_deleteLine.isEnabledFor(new pelbetec.selection.SelectionContext(menu.getSelectionCallback().getSelections(), m_context, new pelbetec.selection.SelectionState[0])));
        }
    }

    /** Brings the items in line with the selection as it is when the menu shows. */
    void prepare(TickerPopupMenu menu) {
        // update does not read its contract argument here, so the contract passed has no effect on
        // these items.
        update(menu, menu.getSelectionCallback().getSelectedContract());
    }
}
