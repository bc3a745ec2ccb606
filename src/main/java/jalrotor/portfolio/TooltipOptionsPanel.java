/*
 * Panel of a header's details, hidden when built; the header calls showDetails or hideDetails to
 * toggle it. Its one check box reports to a listener that also gets the header.
 */
package jalrotor.portfolio;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The details of a portfolio header, shown when it is expanded: show the selected rows only. */
class TooltipOptionsPanel extends JPanel {
	final TooltipColumn tooltipColumn;
	private final JCheckBox showSelected = new JCheckBox("Show selected only");

	TooltipOptionsPanel(TooltipColumn tooltipColumn) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.tooltipColumn = tooltipColumn;
		showSelected.addActionListener(new ShowSelectedListener(this, tooltipColumn));
		add(showSelected);
		setVisible(false);
	}

	void showDetails() { setVisible(true); }
	void hideDetails() { setVisible(false); }

	/**
	 * Lets the listener classes read the check box's state.
	 */
	static JCheckBox getShowSelectedCheckBox(TooltipOptionsPanel p) { return p.showSelected; }
}
