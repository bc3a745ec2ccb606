/*
 * Stacks the visible children top to bottom inside the parent's insets. Each child gets the widest
 * scaled width and its own scaled height. The gap serves only as a minimum width and adds no space
 * between rows.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Vertical layout that skips invisible components
 *  and uses getScaledSize when requesting sizes. */
public class VerticalGapLayout implements LayoutManager
{
	private final int gap;

	public int getGap()
	{
		return gap;
	}

	public VerticalGapLayout()
	{
		this(0);
	}

	public VerticalGapLayout(int gap)
	{
		this.gap = gap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		int h = 0, w = gap;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			if (!comp.isVisible()) {
				continue;
			}

			Dimension d = getScaledSize(comp);
			h += d.height;
			w = Math.max(w, d.width);
		}

		Insets i = parent.getInsets();
		return new Dimension(w + (i.right + i.left), h + (i.top + i.bottom));
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent)
	{
		layoutComponents(parent.getInsets(), parent.getComponents(), gap);
	}

	/**
	 * Can lay out any subset of the parent's children, as the filtered layout does; components not
	 * passed here are not moved.
	 */
	public void layoutComponents(Insets insets, Component[] components, int gap)
	{
		Dimension[] sizes = new Dimension[components.length];

		int width = gap;
		for (int i = 0; i < components.length; i++) {
			if (!components[i].isVisible()) {
				continue;
			}

			sizes[i] = getScaledSize(components[i]);
			width = Math.max(width, sizes[i].width);
		}

		int y = insets.top;
		for (int i = 0; i < components.length; i++) {
			if (sizes[i] == null) {
				continue;
			}

			// Every placed row gets the same width: rows 80 and 120 wide with a gap of 50 are both
			// set 120 wide.
			components[i].setBounds(insets.left, y, width, sizes[i].height);
			y += sizes[i].height;
		}
	}

	private Dimension getScaledSize(Component component)
	{
		// The preferred height is multiplied by the component's scale. A height that ends at 0,
		// for example at scale 0, also zeroes the width, so a collapsed row does not widen the
		// layout.
		Dimension size = component.getPreferredSize();
		if (component instanceof ScaledComponent) {
			size.height *= ((ScaledComponent)component).getScale();
		}

		if (size.height == 0) {
			size.width = 0;
		}

		return size;
	}
}
