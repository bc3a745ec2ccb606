/*
 * List cell renderer for the type field that keeps the default rendering and upper-cases the label
 * text, e.g. abc to ABC, but only while AttachedOrderSideColumn.stateToggle is false.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class TypeUpperCaseRenderer extends DefaultListCellRenderer
{
	private TypeUpperCaseRenderer()
	{
	}
	
	public @Override Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus)
	{
		Component component = super.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);
		if (!AttachedOrderSideColumn.stateToggle)
		{
			if (component instanceof JLabel)
			{
				JLabel label = (JLabel)component;
				label.setText(label.getText().toUpperCase());
			}
		}
		return component;
	}
	
	/**
	 * The init argument is ignored; this package-level constructor lets TypeColumnInit create the
	 * renderer despite the private no-arg one.
	 */
	TypeUpperCaseRenderer(TypeColumnInit init)
	{
		this();
	}
}
