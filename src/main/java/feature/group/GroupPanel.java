/*
 * Gives a panel the window group of the nearest GroupWindow above it. The group is looked up on
 * each call, so moving the panel to another window changes its group.
 */
package feature.group;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

/**
 * A panel of a group window's content: its window group is the one of the window holding it.
 */
public class GroupPanel extends JPanel {

	public GroupPanel(LayoutManager layout) {
		super(layout);
	}

	/** The window group of the window holding the panel; none while it is in no group window. */
	public WindowGroup getWindowGroup() {
		GroupWindow window = (GroupWindow) SwingUtilities.getAncestorOfClass(GroupWindow.class, this);
		return window == null ? WindowGroup.GROUP_NONE : window.getWindowGroup();
	}
}
