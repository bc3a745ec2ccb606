/*
 * A transparent toolbar holding one button built from a NavigateToTopAction; getNavigator gives
 * package code the navigator it was built with.
 */
package feature.tape.ui;

import javax.swing.JButton;
import javax.swing.JToolBar;

import feature.tape.TapeNavigator;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The button that brings a tape back to the newest rows.
 */
public class NavigationToolbar extends JToolBar {

	private final TapeNavigator navigator;

	public NavigationToolbar(TapeNavigator navigator) {
		this.navigator = navigator;
		// Not floatable, so the user cannot drag it out of the panel.
		setFloatable(false);
		setOpaque(false);
		add(new JButton(new NavigateToTopAction(this, NavigationDirection.TO_THE_TOP.title())));
	}

	static TapeNavigator getNavigator(NavigationToolbar toolbar) {
		return toolbar.navigator;
	}
}
