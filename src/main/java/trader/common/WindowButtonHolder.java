/*
 * Manages the title buttons of one window. When the window's root pane uses the blade UI, each
 * button is handed to that UI's tab pane; otherwise the buttons are kept in a local list ordered
 * close button first, then mode buttons, then the rest. Buttons are installed from the
 * constructor, and windows of the shared-buttons kind are registered with the shared button
 * registry.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.RootPaneContainer;
import javax.swing.plaf.RootPaneUI;

import jclient.ButtonlessWindow;

import veldaren.SharedButtons;
import veldaren.SharedButtonsWindow;
import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.ButtonAwareWindow;
import veldaren.plaf.TabPaneUi;

/**
 * Manipulate window buttons
 */
public class WindowButtonHolder {

	private final Window window;
	private final ButtonMode mode;

	/**
	 * Used only when the window has no blade UI; with one, buttons live in the tab pane instead.
	 */
	private final ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
	/**
	 * Set only through setDefaultButton, so it stays null until that is called.
	 */
	private AbstractButton defaultButton;

	public Window getWindow() {
		return window;
	}

	public ButtonMode getMode() {
		return mode;
	}

	public ArrayList<AbstractButton> getButtons() {
		return buttons;
	}

	public WindowButtonHolder(Window window) {
		this(window, ButtonMode.NONE);
	}

	public WindowButtonHolder(Window window, ButtonMode mode) {
		this.window = window;
		this.mode = mode;
		// Runs during construction, so a subclass override of createDefaultButton runs before the
		// subclass's own fields are initialised.
		install();
	}

	public void install() {
		// Windows marked buttonless get neither a mode button nor the default button.
		if (WindowButtonHolder.supportsButtons(this.window)) {
			if (this.mode != ButtonMode.NONE) {
				addModeButton(this.mode);
			}
			installDefaultButton();
		}
		// Re-applies a remembered default button when install is called again after
		// setDefaultButton.
		if (defaultButton != null) {
			setDefaultButton(defaultButton);
		}
		if (window instanceof SharedButtonsWindow) {
			SharedButtons.register(this);
		}
	}

	public boolean isActive() {
		return true;
	}

	/**
	 * Example without blade UI: list [Close, X], adding a mode button inserts it at index 1,
	 * giving [Close, Mode, X].
	 */
	public void addButton(AbstractButton button) {
		final TabPaneUi ui = getBladeUi();
		if (ui != null) {
			ui.addButton(button);
		} else if (button instanceof CloseButton) {
			buttons.add(0, button);
		} else if (button instanceof ModeButton) {
			int idx = buttons.isEmpty() || !(buttons.get(0) instanceof CloseButton) ? 0 : 1;
			buttons.add(idx, button);
		} else {
			// Only plain buttons get the repainter, so their icon changes redraw the window.
			button.addPropertyChangeListener(new IconChangeRepainter(this));
			buttons.add(button);
		}
	}

	public void addCloseButton() {
		TabPaneUi pane = getBladeUi();
		if (pane != null) {
			// The tab pane keeps at most one close button; a second call does nothing there.
			if (!pane.hasCloseButton()) {
				pane.setCloseButton(new CloseButton(window));
			}
		} else {
			addButton(new CloseButton(window));
		}
	}

	public void addModeButton(ButtonMode mode) {
		addButtonItem(new ModeButton(mode));
	}

	public void addListenerButton(ActionListener listener) {
		addButtonItem(new ModeButton(listener));
	}

	private void addButtonItem(ModeButton button) {
		final TabPaneUi ui = getBladeUi();
		if (ui != null) {
			ui.addModeButton(button);
		} else {
			addButton(button);
		}
	}

	/**
	 * Windows that manage their own buttons remove them themselves; otherwise mode and window
	 * buttons are dropped from the local list through the iterator, so removal during the loop is
	 * allowed.
	 */
	public void removeButtons(boolean modes, boolean windowButtons) {
		if (window instanceof ButtonAwareWindow) {
			((ButtonAwareWindow) window).removeButtons(modes, windowButtons);
		} else {
			for (Iterator<AbstractButton> iter = buttons.iterator(); iter.hasNext();) {
				AbstractButton button = iter.next();
				if (modes && (button instanceof ModeButton)) {
					iter.remove();
				} else if (windowButtons && (button instanceof WindowButton)) {
					iter.remove();
				}
			}
		}
	}

	/**
	 * Any root-pane window clears only its tab pane buttons, so the local list is emptied only for
	 * windows that are not root-pane containers.
	 */
	public void clear2() {
		if (window instanceof RootPaneContainer) {
			TabPaneUi ui = TabPaneUi.forContainer((RootPaneContainer) window);
			if (ui != null) {
				ui.clearButtons();
			}
		} else {
			getButtons().clear();
		}
	}

	/**
	 * Hook for subclasses; the default is a window button with a null second argument.
	 */
	protected AbstractButton createDefaultButton() {
		return new WindowButton(window, null);
	}

	public void setDefaultButton(AbstractButton button) {
		defaultButton = button;
		final TabPaneUi ui = getBladeUi();
		if (ui != null) {
			ui.setDefaultButton(button);
		}
	}

	public void installDefaultButton() {
		AbstractButton windowButton = createDefaultButton();
		TabPaneUi button = getBladeUi();
		if (button != null) {
			button.addWindowButton(windowButton);
		} else {
			addButton(windowButton);
		}
	}

	/**
	 * Requires the window to be a RootPaneContainer, else the cast fails; returns null when the
	 * root pane UI is not the blade UI.
	 */
	private TabPaneUi getBladeUi() {
		RootPaneUI rootPaneUi = ((RootPaneContainer) window).getRootPane().getUI();
		if (rootPaneUi instanceof BladeRootPaneUI) {
			return ((BladeRootPaneUI) rootPaneUi).getTabPaneUi();
		}
		return null;
	}

	/**
	 * False only for buttonless windows.
	 */
	public static boolean supportsButtons(Window window) {
		return (window instanceof ButtonlessWindow) ? false : true;
	}

}
