/*
 * Serves as the spread panel's table: it keeps a reference to its SpreadTablePanel and turns off
 * the base CustomTable's sorting, ticker popup menus, popup adapter, custom menu and frame lookup.
 * Each of these overrides is either empty or returns false or null.
 */
package feature.customspread;

import java.awt.Point;

import javax.swing.JFrame;

import jclient.Contract2;
import jclient.CustomMenu;
import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.popup.PopupAdapter;
import jclient.popup.TickerPopupMenu;

class SpreadTableCustomTable extends CustomTable {
    final SpreadTablePanel owner;

    SpreadTableCustomTable(SpreadTablePanel panel, PageTableModel model) {
        super(model);
        owner = panel;
    }

    /**
     * Empty, so no ticker menu is ever built on demand; tickerPopupMenu and createTickerPopupMenu
     * give null instead.
     */
    @Override
    protected void createTickerPopupMenuOnDemand() {
    }

    @Override
    public boolean sortingPossible() {
        return false;
    }

    @Override
    public TickerPopupMenu tickerPopupMenu() {
        return null;
    }

    @Override
    protected TickerPopupMenu createTickerPopupMenu() {
        return null;
    }

    @Override
    public void showTickerPopup(Contract2 contract, Point point) {
    }

    @Override
    protected PopupAdapter createPopupAdapter() {
        return null;
    }

    @Override
    public CustomMenu customMenu() {
        return null;
    }

    @Override
    public JFrame getFrame() {
        return null;
    }
}
