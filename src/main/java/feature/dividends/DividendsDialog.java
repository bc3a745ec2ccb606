/*
 * Shows a contract's dividends in a two-column table of yyyyMMdd ex-dates and amounts and, when
 * opened editable, writes the edited rows back. show records the contract, asks the session's
 * dividends service to load, and displays the dialog at once; the dialog itself is the listener,
 * so onLoaded refills the rows later. Apply parses every row and sends a new package for the
 * remembered contract to the service, and one bad cell stops the whole apply.
 */
package feature.dividends;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jclient.ClientApp;
import jclient.Contract2;

import ji18n.Language;

/**
 * The dividends of a contract: the ex-dates and amounts of its schedule as the session knows it.
 * Opened for editing, the changed schedule replaces the session's on Apply.
 */
public class DividendsDialog extends JDialog implements DividendsListener {
    private static final long serialVersionUID = 1L;

    private final DefaultTableModel m_rows = new DefaultTableModel(new Object[] { Language.getText("Ex_date"), Language.getText("Amount") }, 0);
    private final JButton m_apply = new JButton(Language.getText("Apply"));
    private Contract2 m_contract;
    /**
     * Read by the table's isCellEditable, so every cell follows the mode of the last show call.
     */
    private boolean m_editable;

    public DividendsDialog(Window owner) {
        super(owner, Language.getText("Dividends"), ModalityType.MODELESS);
        JTable table = new JTable(m_rows) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return m_editable;
            }
        };
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        m_apply.addActionListener(e -> apply());
        buttons.add(m_apply);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** Shows the contract's dividends, editable or not, once the session has its schedule. */
    public void show(Contract2 contract, boolean editable) {
        m_contract = contract;
        m_editable = editable;
        // Hidden in read-only mode, and the button is the only caller of apply, so apply runs only
        // for editable dialogs.
        m_apply.setVisible(editable);
        setTitle(Language.getText("Dividends") + " " + contract.getSymbol());
        // Loading starts before setVisible, so rows may arrive before or after the dialog appears;
        // the table is not cleared here, so rows from an earlier contract stay until onLoaded or
        // onFailed replaces them.
        ClientApp.getInstance().getDividendsService().load(contract.getConid(), this);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /** The same as show: E1's DividendTooltipWindow opens it so. */
    public void open(Contract2 contract, boolean editable) {
        show(contract, editable);
    }

    @Override
    public void onLoaded(DividendsPackage dividends) {
        // The model is changed only on the Swing thread through invokeLater, whatever thread the
        // service answers on.
        SwingUtilities.invokeLater(() -> {
            m_rows.setRowCount(0);
            for (int i = 0; i < dividends.getPaymentCount(); i++) {
                // Each ex-date becomes eight digits of year, month and day in the default time
                // zone; the amount is put in as a Double.
                m_rows.addRow(new Object[] { format().format(new Date(dividends.getExDate(i))), dividends.getAmount(i) });
            }
        });
    }

    @Override
    public void onFailed() {
        // A failed load empties the table rather than keeping the previous rows.
        SwingUtilities.invokeLater(() -> m_rows.setRowCount(0));
    }

    /** Puts the rows, as edited, into the session's schedule of the contract. */
    private void apply() {
        int count = m_rows.getRowCount();
        long[] dates = new long[count];
        double[] amounts = new double[count];
        try {
            for (int i = 0; i < count; i++) {
                // Cells are read through String.valueOf, so both a Double first put in and an
                // edited String parse; SimpleDateFormat is lenient by default, so out-of-range
                // digits roll over into the next month or year rather than fail.
                dates[i] = format().parse(String.valueOf(m_rows.getValueAt(i, 0))).getTime();
                amounts[i] = Double.parseDouble(String.valueOf(m_rows.getValueAt(i, 1)));
            }
        } catch (Exception e) {
            // Any parse failure shows one message and returns before anything is sent, so the
            // service never gets a partial package.
            jutils.ArrayUtils.showMessage(Language.getText("Invalid_value") + ": " + e.getMessage());
            return;
        }
        ClientApp.getInstance().getDividendsService().setDividends(new DividendsPackage(m_contract.getConid(), dates, amounts));
    }

    private static SimpleDateFormat format() {
        // Each call makes a new SimpleDateFormat, so no instance is shared between threads.
        return new SimpleDateFormat("yyyyMMdd");
    }
}
