/*
 * Holds the rows of a QuoteModel's table with the default layout and a flag for whether cells can
 * be edited. setValueAt intercepts text typed into a row whose contract is empty and hands it to a
 * SymbolTableAcceptor bound to the same QuoteModel; every other edit goes to the layout table
 * model.
 */
package trader.common.quote;

import jclient.Contract2;
import jclient.RowItem;

import jcolumn.LayoutFactory;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTableModel;

import trader.common.data.table.IUserInputAcceptor;

/**
 * The rows of a quote model's table; a symbol typed into an empty row goes to the model's
 * acceptor to be resolved.
 */
@SuppressWarnings("serial")
public class QuoteTableModel extends LayoutTableModel
{
    final QuoteModel host;
    final SymbolTableAcceptor acceptor;

    QuoteTableModel(QuoteModel host, boolean editable)
    {
        super(LayoutFactory.DEFAULT.createLayout(), ActiveOrdersMode.DEFAULT, editable);
        this.host = host;
        this.acceptor = new SymbolTableAcceptor(host);
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        RowItem item = getRow(row);
        // Example: typing " abc " into the empty row sends "abc" with HOME_EXCHANGE when the model
        // is set to home exchange only, NON_SPECIFIED otherwise; the same text in a filled row is
        // stored by the base model.
        if (value instanceof String && item != null && Contract2.isEmpty(item.getContract()))
            acceptor.acceptSymbol(((String) value).trim(), item, QuoteModel.isHomeExchangeOnly(host)
                    ? IUserInputAcceptor.SymbolInfo.HOME_EXCHANGE : IUserInputAcceptor.SymbolInfo.NON_SPECIFIED);
        else
            super.setValueAt(value, row, column);
    }

    /** Redraws every row. */
    public void refresh()
    {
        // Tells the table that every row may have changed.
        fireTableDataChanged();
    }
}
