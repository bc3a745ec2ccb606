/*
 * Portfolio column that shows a row's short count right-aligned and formatted as a quantity.
 */
package jalrotor.portfolio;

import app.risk.DebugFlags;

import jalrotor.NumberFormats;

import java.awt.Component;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

public class AvailableForLendingColumn extends PortfolioTableColumn {
    AvailableForLendingColumn() {
        super(
                "Stock_Position",
                "Stock_Position_Tip",
                13,
                6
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

        // When DebugFlags.isSet rejects the short count, the cell shows an empty string instead of
        // a number.
        String position =
                DebugFlags.isSet(row.getShortCount())
                        ? NumberFormats.formatQuantity(row.getShortCount())
                        : "";

        renderText(SwingConstants.RIGHT, position, renderer);
    }
}
