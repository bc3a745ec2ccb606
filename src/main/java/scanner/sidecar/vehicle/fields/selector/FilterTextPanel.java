/*
 * Builds the selector's filter field on a text input made with the localized FilterText string, on
 * a white background. Change events make the owning selector panel reapply the filter, and escape
 * clears the text and may notify the owner.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import ji18n.Language;

import jutils.TextInputField;

import scanner.sidecar.vehicle.IconButton;

import trader.common.qfilter.FilterField;

/** Text field that filters the selector's items */
class FilterTextPanel extends FilterField
{
	final SelectorPanel owner;

	public FilterTextPanel(SelectorPanel owner)
	{
		super(new TextInputField(Language.get("FilterText"), 12), Language.get("FilterText"));

		this.owner = owner;

		setBackground(Color.WHITE);
		setFieldBackground(Color.WHITE);

		addFilterListener(new FilterChangeListener(this, owner));
		addEscapeListener(new FilterEscapeListener(this, owner));
	}

	@Override
	protected JComponent createClearButton()
	{
		IconButton button = new IconButton();
		button.addActionListener(new FilterTextListener(this));
		button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));

		return button;
	}
}
