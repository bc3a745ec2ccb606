/*
 * Shows a short HTML summary with a button under it, and the button's action is given the panel.
 * getDialog gives a Dialog that shows the full HTML, kept in the panel, in a scrollable window
 * over it. Both editor panes are read-only.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import trader.common.ButtonConfig;

/**
 * A short fundamentals text with a button that opens the whole of it in a dialog.
 */
public class DetailsPanel extends JPanel {

	/**
	 * The full text, which only the dialog shows; the panel itself shows the summary.
	 */
	private final String html;

	public DetailsPanel(String summary, String html, String buttonText, ButtonConfig buttonConfig) {
		super(new BorderLayout());
		this.html = html;
		JEditorPane pane = new JEditorPane("text/html", summary);
		pane.setEditable(false);
		add(pane, BorderLayout.CENTER);
		add(new JButton(new ShowDialogAction(this, buttonText, buttonConfig)), BorderLayout.SOUTH);
	}

	/** The controller of the panel's dialog: the panel itself. */
	static DetailsPanel controllerOf(DetailsPanel panel) {
		return panel;
	}

	/**
	 * Makes a new Dialog on every call and caches nothing, so each opening builds a fresh window.
	 */
	Dialog getDialog() {
		return new Dialog(this);
	}

	/** The dialog showing the panel's whole text. */
	static class Dialog {
		private final DetailsPanel panel;

		Dialog(DetailsPanel panel) {
			this.panel = panel;
		}

		void open() {
			// The owner is the window the panel sits in; while the panel is in no window this is
			// null and the dialog has no owner.
			JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(panel));
			JEditorPane pane = new JEditorPane("text/html", panel.html);
			pane.setEditable(false);
			dialog.add(new JScrollPane(pane));
			// A fixed 500 by 400 size, centred on the panel before it is made visible.
			dialog.setSize(500, 400);
			dialog.setLocationRelativeTo(panel);
			dialog.setVisible(true);
		}
	}
}
