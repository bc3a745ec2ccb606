/*
 * Specialises MenuScaler for sub menus: only JMenuItem children are scaled, and a caller's task is
 * chained after the base finish.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Animates a sub menu as it shows (its width grows to its widest item, with the default scaler);
 * then runs the optional task given.
 */
class SubMenuAnimation extends MenuScaler<JComponent> {

	// guess: frame delay (ms) and frame count of a sub menu's unrolling
	private static final int FRAME_DELAY = 15;
	private static final int FRAME_COUNT = 10;

	private final Runnable onDone;

	SubMenuAnimation(JComponent menu, Runnable onDone) {
		super(menu, FRAME_DELAY, FRAME_COUNT);
		this.onDone = onDone;
	}

	@Override
	protected boolean shouldScale(JComponent comp) {
		// Returns false for children that are not items, such as a JSeparator.
		return comp instanceof JMenuItem;
	}

	@Override
	protected void finish() {
		// The base finish runs before the task, and a null task is skipped.
		super.finish();
		if (onDone != null)
			onDone.run();
	}
}
