/*
 * Forwards each filter-change event from the text panel to its owning selector panel, which then
 * reapplies the filter.
 */
package scanner.sidecar.vehicle.fields.selector;

import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.FilterListener;

class FilterChangeListener implements FilterListener
{
	final FilterTextPanel panel;

	final SelectorPanel owner;

	FilterChangeListener(FilterTextPanel panel, SelectorPanel owner)
	{
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public void filterChanged(FilterEvent event)
	{
		panel.owner.applyFilter();
	}
}
