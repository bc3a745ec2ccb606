/*
 * Swing panel that puts the tab's TimeSalesPanel in the centre of a BorderLayout and registers
 * itself as the tab's view, so the tab can reach the table. The other methods pass work to the
 * panel or to Swing's revalidate and repaint.
 */
package feature.tape;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import feature.tape.ui.TimeSalesPanel;

/**
 * The view of a time and sales tab: the tape panel of the tab's context.
 */
public class TapeContainer extends JPanel {

	private final TimeSalesPanel panel;

	public TapeContainer(TimeSalesTab context) {
		super(new BorderLayout());
		panel = new TimeSalesPanel(context);
		add(panel, BorderLayout.CENTER);
		// Registered last, after the panel is built and added, so the tab never sees a view
		// without its panel.
		context.setView(this);
	}

	public TimeSalesPanel getPanel() {
		return panel;
	}

	/** Fits the tape to its rows again. */
	public void refresh() {
		// The preferred size is updated before revalidate, so the layout pass works with the new
		// size.
		panel.updatePreferredSize();
		revalidate();
	}

	/** Lays the tape out as it was saved, once it is shown. */
	public void restoreLayout() {
		panel.onShown();
	}

	/** The tape's columns changed (a layout was saved): the tape is fitted again. */
	public void onColumnsChanged() {
		refresh();
	}

	public void refreshView() {
		repaint();
	}

	public void resetView() {
		revalidate();
		repaint();
	}

	public void applyFont(Font font) {
		panel.setTableFont(font);
	}

	public void destroy() {
		panel.destroy();
	}
}
