/*
 * Holds one menu's animation state and hands it to package helpers through static accessors. show
 * turns the controller off and posts a ShowMenuTask. startAnimation hooks the popup listener and
 * starts the item scaler, then the child scaler when a child is set. When the popup closes,
 * popupClosed posts one PopupRefreshTask, and the refreshing flag blocks further posts until
 * setRefreshing(animator, false). refreshFinished turns the controller back on.
 */
package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import jutils.ArrayUtils;

/**
 * Animates a menu as it shows: the items grow (item scaler), then the child picked grows (child
 * scaler); a menu bar opens its menus one after the other. While animating the menu's controller
 * is inactive; once the popup closes the menu is refreshed (packed and preloaded) for its next show.
 */
public class MenuAnimator {

	/** Client property of a menu whose sub menus are not preloaded after a refresh. */
	public static final String NO_PRELOAD_KEY = "no_preload";

	/** Client property set on a menu while it animates. */
	static final String ANIMATION_KEY = "menu_animation";

	// guess: frame delay (ms) and frame count of the item and child animations
	private static final int FRAME_DELAY = 15;
	private static final int FRAME_COUNT = 10;

	/** Whether the menu takes input; off while it animates. */
	public static class Controller {
		/**
		 * Starts active, so a menu that is never shown animated takes input.
		 */
		private boolean active = true;

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	private final JComponent menu;
	private final JComponent animatedComponent;
	private final Controller controller = new Controller();
	private final MenuItemScaler itemScaler;
	private final ComponentScaler childScaler;
	private final PopupVisibilityListener popupListener = new PopupVisibilityListener(this);
	/**
	 * Nothing in this class clears it, so every later startAnimation animates the same child until
	 * setScaledChild(null).
	 */
	private JComponent scaledChild;
	private boolean refreshing;

	/** @param menu the menu (a popup, a ClientPopup or a menu bar); @param animated what grows (the popup) */
	public MenuAnimator(JComponent menu, JComponent animated) {
		this.menu = menu;
		this.animatedComponent = animated;
		// Both scalers share the animated component, delay and frame count.
		itemScaler = new MenuItemScaler(this, animated, FRAME_DELAY, FRAME_COUNT);
		childScaler = new ComponentScaler(this, animated, FRAME_DELAY, FRAME_COUNT);
	}

	public MenuAnimator(JComponent menu) {
		// The one-argument form animates the menu itself.
		this(menu, menu);
	}

	public JComponent getAnimatedComponent() {
		return animatedComponent;
	}

	public Controller getController() {
		return controller;
	}

	/** Shows the menu animated (from the event thread). */
	public void show() {
		// Input is blocked from this point, before the posted task starts the animation.
		controller.setActive(false);
		ArrayUtils.invokeLater(new ShowMenuTask(this));
	}

	/** Animates the child (e.g. an item that was added) after the items. */
	public void setScaledChild(JComponent child) {
		scaledChild = child;
	}

	/** Marks the menu as animating, or not. */
	void setAnimationMode(JComponent comp, boolean on) {
		// A null value removes the client property, so a menu that is not animating has no entry
		// rather than FALSE.
		comp.putClientProperty(ANIMATION_KEY, on ? Boolean.TRUE : null);
	}

	/** The popup closed: the menu is refreshed for its next show, later on the event thread. */
	void popupClosed() {
		// For example, a popup hidden twice before the refresh runs: the second call returns here,
		// and only one refresh is posted.
		if (refreshing)
			return;
		refreshing = true;
		ArrayUtils.invokeLater(new PopupRefreshTask(this));
	}

	static JComponent getMenu(MenuAnimator animator) {
		return animator.menu;
	}

	static JComponent getScaledChild(MenuAnimator animator) {
		return animator.scaledChild;
	}

	static Controller getController(MenuAnimator animator) {
		return animator.controller;
	}

	static PopupVisibilityListener getPopupListener(MenuAnimator animator) {
		return animator.popupListener;
	}

	static MenuScaler<JComponent> getItemScaler(MenuAnimator animator) {
		return animator.itemScaler;
	}

	static MenuScaler<JComponent> getChildScaler(MenuAnimator animator) {
		return animator.childScaler;
	}

	static void setRefreshing(MenuAnimator animator, boolean refreshing) {
		animator.refreshing = refreshing;
	}

	/** The refresh is over: the menu takes input again. */
	static void refreshFinished(MenuAnimator animator) {
		animator.controller.setActive(true);
	}

	/** Hides the animated popup (a delayed close). */
	static void hideMenu(MenuAnimator animator) {
		if (animator.animatedComponent instanceof JPopupMenu)
			((JPopupMenu) animator.animatedComponent).setVisible(false);
		else
			animator.animatedComponent.setVisible(false);
	}

	/**
	 * Starts the items' animation; an embedded menu (a ClientPopup) has no popup window to watch,
	 * a popup is watched so the menu refreshes when it closes.
	 */
	static void startAnimation(MenuAnimator animator, boolean embedded) {
		// Removing before adding keeps exactly one listener across repeated shows. An embedded
		// menu gets no listener here.
		if (!embedded && animator.animatedComponent instanceof JPopupMenu) {
			JPopupMenu popup = (JPopupMenu) animator.animatedComponent;
			popup.removePopupMenuListener(animator.popupListener);
			popup.addPopupMenuListener(animator.popupListener);
		}
		animator.itemScaler.startForward();
		// The child scaler starts right after the item scaler.
		if (animator.scaledChild != null)
			animator.childScaler.startForward();
	}

	/** Opens the menu bar's menus animated, one after the other. */
	static void animateMenuBar(MenuAnimator animator) {
		// Precondition: the menu must be a JMenuBar, or the cast throws ClassCastException.
		JMenuBar bar = (JMenuBar) animator.menu;
		for (Component comp : bar.getComponents()) {
			// Components that are not JMenu are skipped; each menu's popup gets its own
			// SubMenuAnimation.
			if (comp instanceof JMenu)
				new SubMenuAnimation(((JMenu) comp).getPopupMenu(), null).start();
		}
		// The controller is turned back on as soon as the animations are started, with no refresh
		// step.
		animator.controller.setActive(true);
	}
}
