/*
 * Handles the escape action on the filter field by clearing the text and reapplying the filter;
 * only when the field was already empty does the owning panel get its empty-escape callback.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.ArrayUtils;

class FilterEscapeListener implements ActionListener
{
	final FilterTextPanel panel;

	final SelectorPanel owner;

	FilterEscapeListener(FilterTextPanel panel, SelectorPanel owner)
	{
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean hasText = !ArrayUtils.isEmpty(panel.getFilterText());

		panel.clearFilter();

		panel.owner.applyFilter();

		if (hasText) {
			return;
		}

		panel.owner.onEmptyFilterEscape();
	}
}
