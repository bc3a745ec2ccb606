/*
 * A table row item that pairs a table row, handed to RowItem, with the investment model it shows.
 * The model is fixed at construction.
 */
package jclient;

/**
 * A row of the portfolio window's models view that stands for one investment model.
 */
public class ModelRow extends RowItem {
    private final portfolio.model.InvestmentModel m_model;

    public ModelRow(jtable.row.TableRow row, portfolio.model.InvestmentModel model) {
        super(row);
        m_model = model;
    }

    public portfolio.model.InvestmentModel model() {
        return m_model;
    }
}
