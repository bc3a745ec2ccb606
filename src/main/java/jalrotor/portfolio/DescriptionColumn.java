/*
 * Required portfolio column that describes each row's contract. The main cell is chosen in
 * contractDescription from the display settings, the position's local symbol and the row's lots,
 * and the secondary line shows the section's description.
 */
package jalrotor.portfolio;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.ClientApp;

import jtable.basic.TableView;

class DescriptionColumn extends PortfolioTableColumn {
    DescriptionColumn() {
        super(
                "Contract_Description",
                "P_Contract_Description_Tip",
                1,
                70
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
        renderText(SwingConstants.LEFT, contractDescription(rowObj), renderer);
    }

    @Override
    protected void renderSecondary(TableView table, Object row, Component renderer,
                                   boolean hasFocus, boolean isSelected) {
        // The secondary line shows the section's description instead of the row's.
        String exch = toRow(row).getSection().getDescription();
        renderText(SwingConstants.LEFT, exch, renderer);
    }

    /**
     * With skipGuards false, a row whose position has a local symbol shows that symbol through
     * AccountSpec.describe, unless plain symbols are on. Otherwise a row with detailed lots shows
     * the account code, a dot and the symbol, so code ABC and symbol XYZ give "ABC.XYZ"; any other
     * row shows the account code alone.
     */
    private String contractDescription(Object rowObj) {
        boolean jg = PortfolioTable.skipGuards;

        PortfolioRow row = toRow(rowObj);
        boolean combo = ClientApp.instance().getDisplaySettings().isPlainSymbols();
        PortfolioRow rowObj2;

        if (!jg) {
            if (combo) {
                rowObj2 = row;
            } else {
                rowObj2 = row;

                // This local-symbol branch is taken only when plain symbols are off.
                if (jg ||
                        rowObj2.getPosition().getDescriptor().getLocalSymbol() != null) {
                    rowObj2 = row;
                    return
                            AccountSpec.describe(
                                    row.getPosition()
                                            .getDescriptor()
                                            .getLocalSymbol()
                            );
                }
            }

            if (jg) {
                return rowObj2.getAccountCode();
            }

            combo = rowObj2.hasDetailedLots(); // guess: the row shows its symbol while any lot is detailed
        }

        if (combo) {
            // getAccountCode is returned as this method's String result in the other branch, so +
            // '.' concatenates a dot rather than adding numbers.
            return row.getAccountCode() + '.' + row.getSymbol();
        } else {
            rowObj2 = row;

            return rowObj2.getAccountCode();
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
