/*
 * A transparent panel that, through an AncestorResizeListener, can take its parent's width while
 * keeping its own preferred height.
 */
package feature.tape.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel below a tape that takes the width of the panel holding it whenever that is resized.
 */
public class DetailPanel extends JPanel {

	public DetailPanel() {
		setOpaque(false);
		addHierarchyBoundsListener(new AncestorResizeListener(this));
	}

	static void updateSize(DetailPanel panel) {
		if (panel.getParent() != null) {
			Dimension size = panel.getPreferredSize();
			// For example, a 200x24 panel in a 640-wide parent becomes 640x24; revalidate then
			// lays it out again.
			panel.setPreferredSize(new Dimension(panel.getParent().getWidth(), size.height));
			panel.revalidate();
		}
	}
}
