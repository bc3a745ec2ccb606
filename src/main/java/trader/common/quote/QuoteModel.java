/*
 * Builds and owns a QuoteTableModel and the QuoteGridTable over it, filling the rows either from
 * the settings' contract elements or from one contract. The table is editable only when a symbol
 * target is given, and only then is an empty row appended for typing. Rows are filled at once,
 * while the follow-up work (RefreshTask, RepaintTask, DataRefreshTask) is posted to the event
 * queue and runs afterwards. Package-level static accessors hand the private state to the helper
 * classes of the package.
 */
package trader.common.quote;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.RowItem;

import trader.common.data.table.ContractRow;
import trader.common.data.table.SymbolInputTarget;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.configuration.data.QuoteSettings;

/**
 * The quotes of a quote panel: one row per entry of the settings' contract list (or the one
 * contract the panel was set to), the table that shows them, and the target that symbols typed
 * into an empty row go to once resolved.
 */
public class QuoteModel
{
    private final QuoteSettings settings;
    private final SymbolInputTarget target;
    private final QuoteTableModel dataModel;
    private final QuoteGridTable view;
    /**
     * One resolver per model, handed out through getContractResolver.
     */
    private final SymbolResolver contractResolver = new SymbolResolver();
    /**
     * Read by the table model each time a symbol is typed, so a change applies to the next symbol
     * only.
     */
    private boolean homeExchangeOnly;
    private boolean commitPending;

    public QuoteModel(QuoteSettings settings, SymbolInputTarget target)
    {
        this.settings = settings;
        this.target = target;
        // A non-null target makes the table editable; a model with no symbol target gets a
        // read-only table.
        dataModel = new QuoteTableModel(this, target != null);
        view = new QuoteGridTable(dataModel);
        // Runs last, after the view exists, since the task it posts works on this model.
        refreshData();
    }

    public static ArQuoteElements getQuoteElements(QuoteSettings settings)
    {
        return settings.getQuoteElements();
    }

    public QuoteTableModel getDataModel()
    {
        return dataModel;
    }

    public QuoteGridTable getTable()
    {
        return view;
    }

    public RowItem getRow(int viewRow)
    {
        // Converts a view index (after sorting or filtering) to the model index before reading;
        // passing a model index gives the wrong row once the table is sorted.
        return dataModel.getRow(view.convertRowIndexToModel(viewRow));
    }

    public void setHomeExchangeOnly(boolean homeExchangeOnly)
    {
        this.homeExchangeOnly = homeExchangeOnly;
    }

    /** Shows the one contract in place of the settings' list. */
    public void setContract(Contract2 contract)
    {
        dataModel.clearRows();
        // No empty typing row is added here, whatever the target, so a single-contract model shows
        // exactly one row.
        dataModel.addRow(new jclient.QuoteRow(null, contract));
        SwingUtilities.invokeLater(new RepaintTask(this));
    }

    /** Selects the row of the element the user picked. */
    public void editElement(QuoteElement element)
    {
        // Example: with rows A and B and the element for B, the loop stops at model row 1,
        // converts it to its view row, selects that one row and scrolls it into view; a
        // non-contract element or one matching no row changes nothing.
        for (int i = 0; i < dataModel.getRowCount(); i++)
        {
            // The element's contract is compared with equals; with duplicate rows the first match
            // wins.
            if (element.isContract() && element.getContract().equals(dataModel.getRow(i).getContract()))
            {
                int viewRow = view.convertRowIndexToView(i);
                view.setRowSelectionInterval(viewRow, viewRow);
                view.scrollRectToVisible(view.getCellRect(viewRow, 0, true));
                return;
            }
        }
    }

    /** Makes the rows again from the settings' contract list, with an empty row to type into. */
    private void refreshData()
    {
        dataModel.clearRows();
        // Null settings leave only the empty row, if any.
        if (settings != null)
        {
            for (QuoteElement element : settings.getQuoteElements())
            {
                // Elements that are not contracts get no row.
                if (element.isContract())
                    dataModel.addRow(new ContractRow(dataModel, element.getContract()));
            }
        }
        // The empty row always comes last, after every settings row.
        if (target != null)
            dataModel.addRow(new ContractRow(dataModel, Contract2.EMPTY));
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    /** Reloads the rows later, on the event thread. */
    public void reload()
    {
        SwingUtilities.invokeLater(new DataRefreshTask(this));
    }

    public void destroy()
    {
        // The view is destroyed before the data model it shows.
        view.destroy();
        dataModel.destroy();
    }

    static void refreshData(QuoteModel model)
    {
        model.refreshData();
    }

    static void setCommitPending(QuoteModel model, boolean pending)
    {
        model.commitPending = pending;
    }

    static Component getView(QuoteModel model)
    {
        return model.view;
    }

    static SymbolInputTarget getTarget(QuoteModel model)
    {
        return model.target;
    }

    static boolean isHomeExchangeOnly(QuoteModel model)
    {
        return model.homeExchangeOnly;
    }

    static SymbolResolver getContractResolver(QuoteModel model)
    {
        return model.contractResolver;
    }
}
