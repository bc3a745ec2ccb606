/*
 * Portfolio column that shows YES or NO, centred, according to whether the row is closed. Closed
 * rows also get the highlight foreground and background colours.
 */
package jalrotor.portfolio;

import jalrotor.base.PortfolioColors;

import java.awt.Component;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

import jxmlable.DontObfuscate;

import trader.common.tag.LabelKeys;

class LastLiquadateColumn extends PortfolioTableColumn implements DontObfuscate {
    LastLiquadateColumn() {
        super(
                "Last_to_Liquadate",
                "P_Last_to_Liquadate_Tip",
                9,
                38
        );
    }

    @Override
    protected void renderCell(
            TableView     table,
            Object rowObj,
            Component renderer,
            boolean hasFocus,
            boolean isSelected
    ) {
        PortfolioRow row = toRow(rowObj);

        String label =
                row.isClosed()
                        ? LabelKeys.YES.getText()
                        : LabelKeys.NO.getText();

        renderText(SwingConstants.CENTER, label, renderer);

        // With skipGuards false, open rows return here and keep the renderer's current colours.
        if (!PortfolioTable.skipGuards) {
            if (!row.isClosed()) {
                return;
            }

            renderer.setForeground(PortfolioColors.getHighlightForeground());
        }

        // Set after renderText, so the highlight is the last colour applied to the cell.
        renderer.setBackground(PortfolioColors.getHighlightBackground());
    }
}
