/*
 * Portfolio column, hidden by default, that shows the company name of the row's position
 * left-aligned.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

class CompanyNameColumn extends PortfolioTableColumn {
    CompanyNameColumn() {
        super(
                "Company_Name",
                "Company_Name_Tip",
                14,
                70
        );

        // Starts hidden; the column exists in the layout but is not shown until it is switched on.
        setShown(false);
    }

    @Override
    protected void renderCell(
            TableView     table,
            Object        rowObj,
            Component     renderer,
            boolean       hasFocus,
            boolean       isSelected
    ) {
        PortfolioRow row = toRow(rowObj);
        String name = row.getPosition().getCompanyName();
        renderText(SwingConstants.LEFT, name, renderer);
    }

    @Override
    protected void renderSecondary(TableView table, Object rowObj, Component renderer,
                                   boolean hasFocus, boolean isSelected) {
        // The secondary line renders exactly like the main cell, so both show the company name.
        renderCell(table, rowObj, renderer, hasFocus, isSelected);
    }
}
