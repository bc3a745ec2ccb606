/*
 * Stacks buttons vertically from a TapeView and a NavigationToolbar only when the state is a
 * TapeNavigator; any other state leaves the panel empty.
 */
package feature.tape.ui;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import feature.tape.TapeNavigator;
import feature.tape.navigation.NavigationState;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The navigation buttons beside a tape: back, forward and to the newest rows; a button is
 * enabled while its move is allowed.
 */
public class NavigationPanel extends JPanel {

	private final TapeView view;

	public NavigationPanel(NavigationState state) {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setOpaque(false);
		if (state instanceof TapeNavigator) {
			TapeNavigator navigator = (TapeNavigator) state;
			// TapeView registers a listener on the navigator here, so destroy must be called to
			// remove it; with no view, destroy does nothing.
			view = new TapeView(navigator);
			add(new JButton(view.getNavigationAction(NavigationDirection.BACKWARD)));
			add(new JButton(view.getNavigationAction(NavigationDirection.FORWARD)));
			add(new NavigationToolbar(navigator));
		} else {
			view = null;
		}
	}

	public void destroy() {
		if (view != null) {
			view.destroy();
		}
	}
}
