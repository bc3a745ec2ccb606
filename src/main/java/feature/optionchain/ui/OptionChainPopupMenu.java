/*
 * Context menu for the chain table that finds the column under the mouse so the menu can offer
 * content for it. Header clicks never resolve to a column. The view column index is mapped to a
 * model index, and the data handler's entry at that index supplies the column.
 */
package feature.optionchain.ui;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.popup.TablePopup;

import jcolumn.Column;

import pelbetec.selection.Context;

import trader.option.gui.SimpleDescriptionColumn;

final class OptionChainPopupMenu extends TablePopup {

    final OptionChainPanel owner;

    private OptionChainPopupMenu(final OptionChainPanel owner, final JMenuItem menuItem, final Context context) {
        super(OptionChainPanel.getTableOf(owner), menuItem, context);
        this.owner = owner;
    }

    @Override
    protected Column columnAt(final MouseEvent event) {
        int mode = OptionChainPanel.modeFlag;
        int n = event.getY();
        final int columnAtPoint = OptionChainPanel.getTableOf(this.owner).columnAtPoint(event.getPoint());
        final int n2 = OptionChainPanel.getTableOf(this.owner).getRowHeight(-1);
        int convertColumnIndexToModel = columnAtPoint;
        // The view-to-model conversion is skipped when modeFlag is nonzero, and then the view
        // index is used directly.
        if (mode == 0 && columnAtPoint >= 0) {
            convertColumnIndexToModel = OptionChainPanel.getTableOf(this.owner).convertColumnIndexToModel(columnAtPoint);
        }
        int n3 = convertColumnIndexToModel;
        if (n3 >= 0) {
            final Column column = OptionChainPanel.getDataHandler(this.owner).getEntry(n3).getColumn();
            // within the first row only the description column is offered
            if (mode == 0 && !(column instanceof SimpleDescriptionColumn) && n <= n2) {
                return null;
            }
            return column;
        }
        return null;
    }

    @Override
    protected Column headerColumnAt(final MouseEvent mouseEvent) {
        return null;
    }

    public void applyThemeKey(final String s) {
        this.getMenu().setThemeKey(s);
    }

    OptionChainPopupMenu(final OptionChainPanel owner, final JMenuItem menuItem, final Context context, final RepaintOnAncestorTask marker) {
        this(owner, menuItem, context);
    }
}
