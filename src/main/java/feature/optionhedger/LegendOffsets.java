/*
 * Shows an underlying's price label above a scrollable table of options and records the option
 * chosen. The panel keeps the underlying, its price listener and the table with its model. A
 * selection listener is attached to the table at construction. Package helpers read and write the
 * private state through the static accessors, including setting the chosen contract. The
 * selection-enabled flag is only stored and returned here.
 */
package feature.optionhedger;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.Contract2;
import jclient.PriceListener;

/**
 * The option chooser of the option hedger: the underlying's price above the table of its options;
 * choosing a row selects that option (and enables what acts on the selection).
 */
@SuppressWarnings("serial")
public class LegendOffsets extends JPanel {
    /**
     * The underlying whose price the label shows.
     */
    private final Contract2 contract;
    private final JLabel priceLabel = new JLabel();
    private final OptionTableModel tableModel = new OptionTableModel();
    /**
     * The table is built over the same model returned by getTableModel.
     */
    private final SelectOptionTable table = new SelectOptionTable(tableModel);
    /** Shows the underlying's price anew on each price change (the contract's price listener). */
    private final PriceListener priceListener = new LabelUpdater(this);
    private Contract2 selectedContract;
    private boolean selectionEnabled;

    public LegendOffsets(Contract2 underlying) {
        super(new BorderLayout());
        this.contract = underlying;
        add(priceLabel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Selection changes in the table go to a SelectionChangeListener over this panel.
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    }

    /** The listener the underlying's price changes go to. */
    public PriceListener getPriceListener() {
        return priceListener;
    }

    /** The option chosen; null while none is. */
    public Contract2 getSelectedContract() {
        return selectedContract;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean enabled) {
        // Only stored here.
        selectionEnabled = enabled;
    }

    static JLabel getPriceLabel(LegendOffsets owner) {
        return owner.priceLabel;
    }

    static Contract2 getContract(LegendOffsets owner) {
        return owner.contract;
    }

    static JTable getTable(LegendOffsets owner) {
        return owner.table;
    }

    static OptionTableModel getTableModel(LegendOffsets owner) {
        return owner.tableModel;
    }

    static void setSelectedContract(LegendOffsets owner, Contract2 contract) {
        // Sets the chosen contract that getSelectedContract returns.
        owner.selectedContract = contract;
    }
}
