/*
 * Portfolio price column: the main cell shows the row's average value and the secondary line shows
 * its section's average price. Both are turned into prices with the row's contract through
 * LimitPriceHolder, and the two tooltips are built from the same two values.
 */
package jalrotor.portfolio;

import norrivio.attribs.holder.LimitPriceHolder;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.GridTable;
import jtable.basic.TableView;

public class AverageCostColumn extends PortfolioTableColumn {
    AverageCostColumn() {
        super(
                "Average_Price",
                "P_Average_Price_Tip",
                8,
                30
        );
    }

    @Override
    protected void renderCell(
            TableView table,
            Object rowObj,
            Component renderer,
            boolean hasFocus,
            boolean isSelected
    ) {
        PortfolioRow row = toRow(rowObj);

        // The raw average value is converted with the row's contract before renderPrice formats
        // it.
        renderPrice(rowObj, LimitPriceHolder.toPrice(row.getAverageValue(), row.getContract()), renderer);
    }

    @Override
    protected void renderSecondary(TableView table, Object rowObj, Component renderer,
                                   boolean hasFocus, boolean isSelected) {
        PortfolioRow row = toRow(rowObj);

        // The secondary line uses the section's figure rather than the row's own.
        renderPrice(rowObj, LimitPriceHolder.toPrice(row.getSection().getAveragePrice(), row.getContract()), renderer);
    }

    /**
     * Empty override, so clicks on this column do nothing.
     */
    @Override
    public void mouseClicked(GridTable table, MouseEvent event) {
    }

    @Override
    public String tooltipText(TableView table, Object rowObj, MouseEvent event) {
        PortfolioRow row = toRow(rowObj);

        return super.buildTooltip(row.getAverageValue(), row.getSymbol());
    }

    @Override
    protected String extraTooltip(TableView table, Object rowObj, MouseEvent event) {
        PortfolioRow row = toRow(rowObj);

        return super.buildTooltip(row.getSection().getAveragePrice(), row.getSymbol());
    }

    @Override
    protected boolean hasValue(double val, String symbol) {
        return false;
    }
}
