/*
 * An empty-column TableView of rows that also serves as a RowFilter. accept ignores its tokens and
 * the order and always returns true, so an orders table given this filter keeps every order.
 */
package portfolio;

import jclient.SelectionModel;
import jclient.RowItem;

import jfix.Tokenizer;

import jtable.basic.TableView;
import jtable.basic.ColumnList;

/**
 * The rows of a portfolio orders list; as the list's default filter it shows every order.
 */
public class PortfolioTableModel extends TableView<RowItem> implements RowFilter {

    public PortfolioTableModel() {
        super(new ColumnList());
    }

    @Override
    public boolean accept(Tokenizer tokens, SelectionModel order) {
        return true;
    }
}
