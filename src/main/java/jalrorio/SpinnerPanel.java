/*
 * Wraps one spinner in a gap-free, left-aligned row and attaches a SpinnerFocusHandler given both
 * the panel and the spinner. getTarget lets that handler reach the private change target through a
 * static package-level accessor.
 */
package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import veldaren.spinner.SpinnerField;

/** A spinner field in a combo form; a changed value marks the form's target changed. */
class SpinnerPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final ChangeTarget m_target;

	/** What a spinner's change is reported to. */
	interface ChangeTarget {
		void setChanged(boolean changed);
	}

	SpinnerPanel(ChangeTarget target, SpinnerField spinner) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		m_target = target;
		add(spinner);
		spinner.addFocusListener(new SpinnerFocusHandler(this, spinner));
	}

	static ChangeTarget getTarget(SpinnerPanel panel) {
		return panel.m_target;
	}
}
