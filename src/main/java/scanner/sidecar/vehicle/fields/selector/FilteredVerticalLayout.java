/*
 * Stacks rows like its base layout, but while the model has a filter it places only the rows of
 * the filtered items, in the filter's sorted order.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;

class FilteredVerticalLayout extends VerticalGapLayout
{
	final SelectorPanel owner;

	FilteredVerticalLayout(SelectorPanel owner, int gap)
	{
		super(gap);

		this.owner = owner;
	}

	@Override
	public void layoutContainer(Container parent)
	{
		if (!SelectorPanel.getModel(owner).hasFilter()) {
			super.layoutContainer(parent);
			return;
		}

		Collection<Component> components = new ArrayList<> ();

		for (SelectorItem item : SelectorPanel.getModel(owner).getFilteredItems()) {
			SelectorItemPanel panel = SelectorPanel.findRowOf(owner, item);
			// A filtered item with no row panel is left out of the layout rather than failing.
			if (panel != null) {
				components.add(panel);
			}
		}

		layoutComponents(parent.getInsets(), components.toArray(new Component[components.size()]), getGap());
	}
}
