/*
 * Empties the filter text when the filter field's clear button is pressed, which in turn raises a
 * filter change.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterTextListener implements ActionListener
{
	final FilterTextPanel panel;

	FilterTextListener(FilterTextPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.clearFilter();
	}
}
