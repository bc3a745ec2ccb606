/*
 * Portfolio column with the Currency header whose cells show the row's getSymbol value, centred.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

class CurrencyColumn extends PortfolioTableColumn {
    CurrencyColumn() {
        super(
                "Currency",
                "P_Currency_Tip",
                3,
                3
        );
    }

    @Override
    protected void renderCell(
            TableView      table,
            Object         rowObj,
            Component      renderer,
            boolean        hasFocus,
            boolean        isSelected
    ) {
        PortfolioRow row = toRow(rowObj);
        String symbol = row.getSymbol();
        renderText(SwingConstants.CENTER, symbol, renderer);
    }
}
