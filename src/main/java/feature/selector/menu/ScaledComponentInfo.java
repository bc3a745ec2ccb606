/*
 * Pairs a menu child with its preferred and minimum sizes, read once when the object is created.
 * The getters later return these stored values, not the component's current ones. Each constructor
 * picks the source of the sizes: the component's UI, its layout manager, or the component alone.
 */
package feature.selector.menu;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The full sizes of a menu child, taken when the animation is prepared (from its UI, its layout,
 * or the component itself), before the animation forces sizes on it.
 */
class ScaledComponentInfo {

	private final JComponent component;
	private final Dimension preferredSize;
	private final Dimension minimumSize;

	ScaledComponentInfo(ComponentUI ui, JComponent comp) {
		this(comp, ui.getPreferredSize(comp), ui.getMinimumSize(comp));
	}

	ScaledComponentInfo(LayoutManager layout, JComponent comp) {
		// With no layout, the component's own preferred size is used and no minimum is kept.
		this(comp, layout == null ? comp.getPreferredSize() : layout.preferredLayoutSize(comp),
				layout == null ? null : layout.minimumLayoutSize(comp));
	}

	ScaledComponentInfo(JComponent comp) {
		this(comp, comp.getPreferredSize(), null);
	}

	private ScaledComponentInfo(JComponent comp, Dimension preferred, Dimension minimum) {
		component = comp;
		// If the UI or layout reports a null preferred size, the component's own preferred size is
		// used instead.
		preferredSize = preferred != null ? preferred : comp.getPreferredSize();
		minimumSize = minimum;
	}

	JComponent getComponent() {
		return component;
	}

	Dimension getPreferredSize() {
		return preferredSize;
	}

	/** Null when the child has no minimum of its own to scale. */
	Dimension getMinimumSize() {
		return minimumSize;
	}
}
