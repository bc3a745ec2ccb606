/*
 * Lays out a combo dialog's order part: a scrolled LegTable over the dialog's order legs, with a
 * multiplier spinner beneath it. A ComboRowHandler ties row editing to the table, the exchange and
 * the editor. It reads the editable flag through isEditable. A spinner change is passed to the
 * dialog later, on the event queue, through updateMultiplier's path.
 */
package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * A combo dialog's order part: the table of its legs, which may be edited row by row while the
 * panel is editable, and the multiplier the legs' quantities are taken by.
 */
class ComboOrderPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final ComboDialog m_dialog;
	/**
	 * Whole multiples from 1 to 100000, starting at 1.
	 */
	private final JSpinner m_multiplier = new JSpinner(new SpinnerNumberModel(1, 1, 100000, 1));
	private boolean m_editable = true;

	ComboOrderPanel(ComboDialog dialog, ExchangeEntry exchange, RowEditor editor) {
		super(new BorderLayout());
		m_dialog = dialog;
		LegTable table = new LegTable(dialog.getOrderLegs());
		// The handler is only constructed here, not stored; it keeps its own references to the
		// panel and table.
		new ComboRowHandler(this, table, exchange, editor);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(m_multiplier, BorderLayout.SOUTH);
		// The runnable is queued with invokeLater so it runs after the spinner's change event has
		// finished, not inside it.
		m_multiplier.addChangeListener(e -> SwingUtilities.invokeLater(new MultiplierRunnable(this)));
	}

	void setEditable(boolean editable) {
		m_editable = editable;
	}

	static boolean isEditable(ComboOrderPanel panel) {
		return panel.m_editable;
	}

	/** The dialog takes the multiplier now shown. */
	static void updateMultiplier(ComboOrderPanel panel) {
		// The spinner gives a Number; the dialog takes it as a double, so 3 becomes 3.0.
		panel.m_dialog.setMultiplier(((Number) panel.m_multiplier.getValue()).doubleValue());
	}
}
