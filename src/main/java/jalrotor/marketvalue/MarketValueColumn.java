/*
 * Supplies the cells of one market value column. The currency column shows the row's currency
 * text, and every other column shows the formatted value of one kind or of the row's total. The
 * constructor's pair of kind and total flag fixes the column's role. The renderer takes its text
 * from getValue and aligns currency left and numbers right.
 */
package jalrotor.marketvalue;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.AbstractPositionColumn;

import ji18n.Language;

import jtable.basic.NonEditableColumn;

/**
 * A column of the market value table: the currency, the value of one kind of position, or the total.
 */
class MarketValueColumn extends NonEditableColumn<MarketValueRow, MarketValueModel> {
    /**
     * Language key of the header, looked up again on each getHeaderText call rather than resolved
     * once.
     */
    private final String header;
    private final MarketValueRow.Kind kind;
    private final boolean total;

    /** The currency column (kind null, not total), a kind's column, or the total column. */
    MarketValueColumn(String header, MarketValueRow.Kind kind, boolean total) {
        this.header = header;
        this.kind = kind;
        this.total = total;
    }

    @Override
    public String getHeaderText() {
        return Language.get(header);
    }

    @Override
    public Object getValue(MarketValueModel view, MarketValueRow row) {
        // Only the currency column has both a null kind and total false; the total column also has
        // a null kind, so this test needs both parts.
        if (kind == null && !total) {
            return row.getCurrency();
        }
        // The total flag is tested before the kind, so the total column never passes its null kind
        // to getValue.
        return AbstractPositionColumn.formatValue(total ? row.getTotal() : row.getValue(kind));
    }

    @Override
    public void configureRenderer(MarketValueModel view, MarketValueRow row, Component component, boolean selected, boolean focused) {
        // Component types other than JLabel are returned untouched.
        if (component instanceof JLabel) {
            ((JLabel) component).setText(String.valueOf(getValue(view, row)));
            ((JLabel) component).setHorizontalAlignment(kind == null && !total ? SwingConstants.LEFT : SwingConstants.RIGHT);
        }
    }
}
