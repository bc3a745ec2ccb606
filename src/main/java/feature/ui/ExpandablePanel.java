/*
 * Builds a collapsible section with a left-aligned toggle button on top and the content below. The
 * content's visibility is the only record of the expanded state. A click on the header goes
 * through setExpanded, so the button, the content and the change listeners move together, and
 * listeners hear only real changes.
 */
package feature.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import trader.common.tag.ActionGroup;

/** A section whose header (the group's text) shows or hides its content; listeners hear each toggle. */
public class ExpandablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JToggleButton header;
	private final JComponent content;
	private final EventListenerList listeners = new EventListenerList();

	/**
	 * The initial state is applied without going through setExpanded, so building the panel fires
	 * no change event.
	 */
	public ExpandablePanel(ActionGroup group, boolean expanded, JComponent content) {
		super(new BorderLayout());
		this.content = content;
		header = new JToggleButton(group.getTranslated(), expanded);
		header.setHorizontalAlignment(JToggleButton.LEFT);
		header.addActionListener(e -> setExpanded(header.isSelected()));
		add(header, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
		content.setVisible(expanded);
	}

	public boolean isExpanded() {
		return content.isVisible();
	}

	public void setExpanded(boolean expanded) {
		// The header is synced first, even when nothing else changes, so a call from code keeps
		// the toggle button matching the state.
		header.setSelected(expanded);
		// Returning early on an unchanged state spares listeners repeated events, e.g. from
		// setExpanded(true) on an open panel.
		if (content.isVisible() == expanded)
			return;
		content.setVisible(expanded);
		// revalidate makes the layout give or take back the content's room; without it the panel
		// keeps its old size until something else lays it out.
		revalidate();
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener l : listeners.getListeners(ChangeListener.class))
			l.stateChanged(event);
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(ChangeListener.class, l);
	}
}
