/*
 * Swing dialog that lists the owner's actions in a filterable table and runs the chosen one. Edits
 * to the filter field rebuild the table model. Running an action first points its label, handler
 * and output at this dialog, so everything it logs or prints lands in the panel's log area. Log
 * text always reaches the components through the event thread, so callers on any thread can use
 * log, print and the stream.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jclient.ClientApp;

import obtator.jutils.Handler;

import pelbetec.HotkeyException;

/**
 * Lists the simulation actions, filtered by the text in the filter line. OK runs the selected
 * action with the parameters line as its argument on the component the dialog was opened for;
 * what the action prints goes to the log below.
 */
abstract class HotkeyDialog extends JDialog implements Handler, Disposable {
    private static final long serialVersionUID = 1L;
    /**
     * Used both as the window title and as the component name.
     */
    private static final String dialogName = "SimFrame";

    final SimulationMgr owner;
    private final ActionTableModel model;
    final JTable table;
    private final JTextField filter = new JTextField(30);
    private final CalendarPanel panel;
    /**
     * Autoflush makes println and newline writes call LogOutput.flush, which moves the buffered
     * text to the log area. Text printed without a newline waits for a later flush.
     */
    private final PrintStream logStream = new PrintStream(new LogOutput(), true, StandardCharsets.UTF_8);

    HotkeyDialog(SimulationMgr owner, Window parent, ModalityType modality) {
        super(parent, dialogName, modality);
        this.owner = owner;
        setName(dialogName);
        model = new ActionTableModel(this);
        table = new JTable(model);

        // Every insert, removal or attribute change in the filter text re-applies the filter at
        // once.
        filter.getDocument().addDocumentListener(new DocumentListener() {
            @Override public void insertUpdate(DocumentEvent e) { reload(); }
            @Override public void removeUpdate(DocumentEvent e) { reload(); }
            @Override public void changedUpdate(DocumentEvent e) { reload(); }
        });
        panel = new CalendarPanel(this, owner, this);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(filter, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(panel, BorderLayout.SOUTH);
    }

    /** @return every registered action; the table shows those matching the filter */
    static List<PrivateHotkeyAction> getActions(HotkeyDialog dialog) {
        return dialog.owner.getActions();
    }

    /** Shows the actions again, filtered by the current filter text. */
    void reload() {
        model.setFilter(filter.getText());
    }

    /** Runs the selected action; nothing happens without a selection. */
    void runSelected() {
        // The table's row index is a view index; -1 means nothing is selected.
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        List<?> shown = ActionTableModel.getActionList(model);
        // The view row is converted to a model row, so sorting or filtering in the table still
        // picks the matching entry of the model's shown list.
        PrivateHotkeyAction action = (PrivateHotkeyAction) shown.get(table.convertRowIndexToModel(row));
        // These three calls must come before perform: the action then reads the parameters line as
        // its label and reports through this dialog and its log stream.
        action.setLabel(panel.getInput());
        action.setHandler(this);
        action.setOutput(logStream);
        try {
            action.perform(ClientApp.getInstance(), owner.getParentComponent());
        } catch (HotkeyException e) {
            // Only HotkeyException is caught here; other exceptions from perform propagate to the
            // caller.
            log(e.toString());
        }
    }

    @Override
    public void log(String text) {
        // Deferred with invokeLater, so it is safe to call from a worker thread, and the text
        // appears after the current event finishes.
        SwingUtilities.invokeLater(() -> panel.getLog().log(text));
    }

    /** Prints to the log, as the simulation output does. */
    public void print(String text) {
        log(text);
    }

    @Override
    public void showMessage(String text) {
        log(text);
        // The text is logged first, then the modal message box blocks until it is dismissed.
        JOptionPane.showMessageDialog(this, text);
    }

    /** Appends what is written to the log area, on the event thread. */
    private final class LogOutput extends OutputStream {
        /**
         * Collects written text between flushes; it is touched only by the writing thread.
         */
        private final StringBuilder pending = new StringBuilder();

        @Override
        public void write(int b) {
            // A single byte is appended as one char; only the array form decodes UTF-8.
            pending.append((char) b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            pending.append(new String(b, off, len, StandardCharsets.UTF_8));
        }

        @Override
        public void flush() {
            String text = pending.toString();
            // The buffer is cleared before the text is posted, so each chunk is appended exactly
            // once. The local copy keeps later writes from changing what the event thread appends.
            pending.setLength(0);
            // An empty flush posts nothing.
            if (!text.isEmpty()) {
                SwingUtilities.invokeLater(() -> CalendarPanel.logArea(panel).append(text));
            }
        }
    }
}
