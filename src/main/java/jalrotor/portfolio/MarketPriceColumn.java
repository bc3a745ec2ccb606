/*
 * Portfolio column that renders a price right-aligned and styled for the row's contract. The main
 * cell passes the row's getAverageCost value, and the tooltip uses the same value.
 * renderMarketPrice picks the formatting: the formatter for the contract, the contract's market
 * rules with a rounding direction, or plain number formatting.
 */
package jalrotor.portfolio;

import jalrotor.NumberFormats;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.math.RoundingMode;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.ContractStyler;

import jmarketrules.FilterOptions;

import belvalio.IPriceFormatter;

import jtable.basic.TableView;

public class MarketPriceColumn extends PortfolioTableColumn {

    MarketPriceColumn() {
        super(
                "Market_Price",
                "P_Market_Price_Tip",
                5,
                30
        );
    }

    @Override
    protected void renderCell(
            TableView      table,
            Object         rowObj,
            Component      renderer,
            boolean        hasFocus,
            boolean        isSelected
    )  {
        // The value shown is the row's getAverageCost, passed as the price to format.
        renderMarketPrice(
                rowObj,
                toRow(rowObj).getAverageCost(),
                renderer
        );
    }

    @Override
    public String tooltipText(TableView table, Object rowObj, MouseEvent event) {
        PortfolioRow row = toRow(rowObj);

        return super.buildTooltip(row.getAverageCost(), row.getSymbol());
    }

    @Override
    protected boolean hasValue(double val, String symbol) {
        return false;
    }

    protected void renderMarketPrice(
            Object    rowObj,
            double    itemPrice,
            Component renderer
    ) {
        boolean jgVal = PortfolioTable.skipGuards;

        double      price    = itemPrice;
        PortfolioRow  row      = (PortfolioRow) rowObj;
        Contract2 contract = row.getListener();

        // Only a defined contract gets a contract-specific formatter and styling.
        if (!Contract2.isUndefined(contract)) {
            String val;
            IPriceFormatter priceFormat = ClientApp.instance().getPriceFormatter(contract);
            IPriceFormatter x           = priceFormat;

            if (!jgVal) {
                if (x.usesMarketRules()) {
                    x = priceFormat;
                    FilterOptions temp = contract.getMarketRules();
                    x = priceFormat;

                    // A formatter that uses market rules falls back to plain price formatting when
                    // the contract has none.
                    if (jgVal ||
                            temp == null) {
                        x = priceFormat;
                        val = NumberFormats.formatPrice(price);
                    } else {
                        FilterOptions y = temp;
                        RoundingMode  mode;
                        // Rows with a positive totalB round down and all others, zero included,
                        // round up; totalB 100 gives DOWN, while 0 or -5 gives UP.
                        if (row.getTotalB() > 0.0) {
                            mode = RoundingMode.DOWN;
                        } else {
                            mode = RoundingMode.UP;
                        }

                        val = y.format(price, mode, true);
                    }
                } else {
                    // A formatter without market rules still receives the contract's rules, which
                    // may be null.
                    priceFormat = x;
                    val         =
                            priceFormat.format(
                                    price,
                                    contract.getMarketRules()
                            );
                }
            } else {
                val =
                        x.format(
                                price,
                                contract.getMarketRules()
                        );
            }

            // Text is set before ContractStyler runs, so the contract styling is applied last.
            renderText(SwingConstants.RIGHT, val, renderer, false);
            ContractStyler.apply(renderer, contract);

            if (!jgVal) {
                return;
            }
        }

        // With skipGuards false this is reached only when the contract is undefined, giving plain
        // price formatting and no contract styling.
        renderText(
                SwingConstants.RIGHT,
                NumberFormats.formatPrice(price),
                renderer,
                false
        );
    }
}
