/*
 * Panel whose maximum width is its preferred width while its height is unbounded, so a box layout
 * can stretch it vertically but not horizontally.
 */
package portfolio;

import java.awt.Dimension;

import javax.swing.JPanel;

class FixedWidthPanel extends JPanel {
	final PageController page;

	FixedWidthPanel(final PageController pageIn) {
		page = pageIn;
	}

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(getPreferredSize().width, Integer.MAX_VALUE);
	}
}
