/*
 * Adds spread-builder feedback to the chain table. decorate colours a cell's component by the leg
 * side the linked builder reports for its contract. mouseMoved tracks the hovered cell, refreshes
 * the items it leaves and enters, and shows bid or ask cursors over price columns. The table is
 * held weakly and set by attach, which must run before mouse events arrive. decorate does nothing
 * while no builder is linked, nor does mouseMoved outside legacy mode; while one is linked,
 * tooltips and the selected border are suppressed.
 */
package feature.optionchain;

import feature.optionchain.ui.OptionChainCustomViewSupport;
import feature.optionchain.ui.OptionChainViewTable;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import jclicktrader.columns.renders.PriceCursors;

import jclient.Contract2;
import jclient.RowItem;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jfix.LegSide;

import jutils.ColorPalette;

import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;
import trader.option.gui.OptionChainTable;

public class OptionChainMouseListener extends MouseMotionAdapter implements OptionChainCustomViewSupport {

    private final OptionChainController primo;
    /**
     * Weak so that this listener does not keep the table reachable.
     */
    private WeakReference<OptionChainTable> wr;
    /**
     * Last hovered cell: a view row from rowAtPoint and a model column index; both start at 0.
     */
    private int lastRow;
    private int lastColumn;
    
    public OptionChainMouseListener(OptionChainController primo) {
        this.primo = primo;
    }

    @Override
    public void decorate(OptionChainTable table, JComponent cmp, int rowIndex, int columnIndex) {
        boolean legacyMode = OptionChainController.legacyMode;
        if (primo.hasSpreadBuilder()) {
            OptionPairTable model = table.twinModel();
            RowItem itemRow = model.getItem(rowIndex, columnIndex);
            Column col = model.getColumn(columnIndex, rowIndex, itemRow);
            int theme = col.getType();
            // gap is reused: first as 1 for an empty contract, then as 1 for a column in
            // OptionChainTable2.thirdColumnDef, and finally as the top and bottom border width.
            int gap = Contract2.isEmpty(itemRow.getContract()) ? 1 : 0;
            if (!legacyMode) {
                if (gap != 0) {
                    return;
                }
                gap = OptionChainTable2.thirdColumnDef.contains(col) ? 1 : 0;
            }
            if (!legacyMode) {
                if (gap == 0) {
                    return;
                }
                gap = 1;
            }
            // Outside legacy mode, a BUY leg gets a one-pixel buy-coloured top and bottom border,
            // plus a buy background in a type 5 column; a SELL leg gets the same in sell colour,
            // with the background in a type 4 column.
            LegSide state = primo.getRowState(itemRow.getContract());
            LegSide highlighted = LegSide.BUY;
            if (!legacyMode) {
                if (state == highlighted) {
                    cmp.setBorder(BorderFactory.createMatteBorder(gap, 0, gap, 0, ColorPalette.BUY_COLOR));
                    if (theme == 5) {
                        cmp.setBackground(ColorPalette.BUY_COLOR);
                    }
                    return;
                }
                highlighted = LegSide.SELL;
            }
            if (state == highlighted) {
                cmp.setBorder(BorderFactory.createMatteBorder(gap, 0, gap, 0, ColorPalette.SELL_COLOR));
                if (!legacyMode) {
                    if (theme == 4) {
                        cmp.setBackground(ColorPalette.SELL_COLOR);
                    }
                    return;
                }
            }
            // A cell that is not a leg is coloured only if it is the model's focus cell: a type 5
            // column gets the buy background and a type 4 column the sell one.
            int value = model.getFocusRow();
            int expected = rowIndex;
            if (!legacyMode) {
                if (value != expected || model.getFocusColumn() != columnIndex) {
                    return;
                }
                if (theme == 5) {
                    cmp.setBackground(ColorPalette.BUY_COLOR);
                }
                // value and expected are reused to compare the column type with 4.
                value = theme;
                expected = 4;
            }
            if (value == expected) {
                cmp.setBackground(ColorPalette.SELL_COLOR);
            }
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        boolean legacyMode = OptionChainController.legacyMode;
        OptionChainTable table = wr.get();
        if (table == null) {
            return;
        }
        // rowIndex first stands for whether a builder is linked, then holds the hovered row.
        int rowIndex = primo.hasSpreadBuilder() ? 1 : 0;
        if (!legacyMode) {
            if (rowIndex == 0) {
                return;
            }
            rowIndex = table.rowAtPoint(e.getPoint());
        }
        int columnIndex = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        // Outside legacy mode, staying in the same cell changes nothing.
        if (rowIndex == lastRow) {
            if (legacyMode || columnIndex == lastColumn) {
                return;
            }
        }
        OptionPairTable model = table.twinModel();
        // The item at the previous cell is refreshed before the new cell is recorded, so both the
        // cell left and the cell entered get refresh().
        RowItem itemRow = model.getItem(lastRow, lastColumn);
        if (!legacyMode) {
            if (itemRow != null) {
                itemRow.refresh();
            }
            lastRow = rowIndex;
            lastColumn = columnIndex;
            itemRow = model.getItem(rowIndex, columnIndex);
            // When there is no item here, the method returns, but the new position has already
            // been recorded.
            if (itemRow == null) {
                return;
            }
        }
        if (Contract2.isEmpty(itemRow.getContract())) {
            return;
        }
        Column col = model.getColumn(columnIndex, rowIndex, itemRow);
        // Outside legacy mode, bid columns get BID_CURSOR, ask columns get ASK_CURSOR and any
        // other column gets the default cursor.
        boolean isBid = col instanceof BidPriceColumn;
        if (!legacyMode) {
            if (isBid) {
                table.setCursor(PriceCursors.BID_CURSOR);
            } else if (col instanceof AskPriceColumn) {
                table.setCursor(PriceCursors.ASK_CURSOR);
            } else {
                table.setCursor(Cursor.getDefaultCursor());
            }
        } else {
            if (isBid) {
                table.setCursor(PriceCursors.ASK_CURSOR);
            }
            table.setCursor(Cursor.getDefaultCursor());
        }
        itemRow.refresh();
    }

    @Override
    public void attach(OptionChainViewTable table) {
        this.wr = new WeakReference<OptionChainTable>(table);
        table.addMouseMotionListener(this);
    }

    /** While a spread builder is linked the cell tooltips give way to the leg cursors. */
    @Override
    public boolean isToolTipSuppressed() {
        return primo.hasSpreadBuilder();
    }

    /** While a spread builder is linked the legs are highlighted instead of the selected border. */
    @Override
    public boolean isSelectedBorderSuppressed() {
        return primo.hasSpreadBuilder();
    }

}
