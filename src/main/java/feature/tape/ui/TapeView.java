/*
 * Builds, once per view, one action for every NavigationDirection and every TapeFilterActionType,
 * all on the same navigator, and registers a NavigationStateListener on it. Callers fetch the
 * actions by key, and destroy must be called to remove that listener. moveFrame hands the frame's
 * bounds change to a FrameBoundsUpdater on the event thread.
 */
package feature.tape.ui;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.tape.TapeDirection;
import feature.tape.TapeNavigator;

import solleza.data.TapeFilterActionType;

import belvalio.chart.TapeFilterState;

import veldaren.plaf.buttons.NavigationDirection;

import trader.action.Action2;

/**
 * The actions of a tape's navigation: one per direction (move the tape) and one per filter
 * action (switch the filter); they follow the navigator's direction, filter state and rules.
 */
public class TapeView {

	/** Moves the tape one way. */
	private static final class MoveAction extends Action2 {
		private final TapeNavigator navigator;
		private final NavigationDirection direction;

		MoveAction(TapeNavigator navigator, NavigationDirection direction) {
			super(direction.title());
			this.navigator = navigator;
			this.direction = direction;
			// The direction's tooltip text becomes the tooltip of any button built from this
			// action.
			putValue(SHORT_DESCRIPTION, direction.tooltipText());
		}

		@Override
		public void perform(ActionEvent e) {
			navigator.navigate(direction);
		}
	}

	/** Switches one filter action of the tape. */
	private static final class FilterAction extends Action2 {
		private final TapeNavigator navigator;
		private final TapeFilterActionType type;

		FilterAction(TapeNavigator navigator, TapeFilterActionType type) {
			super(type.name());
			this.navigator = navigator;
			this.type = type;
		}

		@Override
		public void perform(ActionEvent e) {
			// Toggles the filter: if the state already contains the type it is switched off,
			// otherwise it is switched on, so a second click undoes the first.
			navigator.getHistory().setFilter(type, !navigator.getHistory().getFilterState().contains(type));
		}
	}

	private final TapeNavigator navigator;
	private final Map<NavigationDirection, Action2> navigationActions = new EnumMap<>(NavigationDirection.class);
	private final Map<TapeFilterActionType, Action2> filterActions = new EnumMap<>(TapeFilterActionType.class);
	private final NavigationStateListener listener = new NavigationStateListener(this);

	public TapeView(TapeNavigator navigator) {
		this.navigator = navigator;
		// Every constant gets an action, so getNavigationAction and getFilterAction return an
		// action for any non-null key.
		for (NavigationDirection d : NavigationDirection.values()) {
			navigationActions.put(d, new MoveAction(navigator, d));
		}
		for (TapeFilterActionType t : TapeFilterActionType.values()) {
			filterActions.put(t, new FilterAction(navigator, t));
		}
		navigator.addListener(listener);
	}

	public Action2 getNavigationAction(NavigationDirection direction) {
		return navigationActions.get(direction);
	}

	public Action2 getFilterAction(TapeFilterActionType type) {
		return filterActions.get(type);
	}

	public TapeDirection getDirection() {
		return navigator.getDirection();
	}

	public TapeFilterState getFilterState() {
		return navigator.getHistory().getFilterState();
	}

	/** Moves the frame from the old bounds to the new ones, animated, on the event thread. */
	public void moveFrame(Frame frame, Rectangle oldBounds, Rectangle newBounds) {
		// Returns at once; the update runs later on the event dispatch thread, after the events
		// already queued.
		SwingUtilities.invokeLater(new FrameBoundsUpdater(this, oldBounds, newBounds, frame));
	}

	public void destroy() {
		navigator.removeListener(listener);
	}

	/**
	 * These are the raw, live maps for package helpers, so changing them changes what the getters
	 * return.
	 */
	static Map getNavigationActions(TapeView view) {
		return view.navigationActions;
	}

	static Map getFilterActions(TapeView view) {
		return view.filterActions;
	}

	static TapeNavigator getNavigation(TapeView view) {
		return view.navigator;
	}
}
