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
    private final List<JMenuItem> m_rowItems = new ArrayList<JMenuItem>();

    Settings2(Context context) {
        m_context = context;
    }

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        menu.addSeparator();
        if (m_context.canCutRow()) {
            m_rowItems.add(menu.add(new PageEditCut().createMenuItem(hotkeyMgr)));
        }
        m_rowItems.add(menu.add(new PageEditCopy().createMenuItem(hotkeyMgr)));
        menu.add(new PageEditPaste().createMenuItem(hotkeyMgr));
        if (m_context.canInsertBlankRow()) {
            menu.add(new InsertBlankRowAction().createMenuItem(hotkeyMgr));
        }
        if (m_context.canDeleteRow()) {
            m_rowItems.add(menu.add(new DeleteTableLineHotkeyAction().createMenuItem(hotkeyMgr)));
        }
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        boolean rows = menu.getSelectionCallback().getSelections().length > 0;
        for (JMenuItem item : m_rowItems) {
            item.setEnabled(rows);
        }
    }

    /** Brings the items in line with the selection as it is when the menu shows. */
    void prepare(TickerPopupMenu menu) {
        update(menu, menu.getSelectionCallback().getSelectedContract());
    }
}
