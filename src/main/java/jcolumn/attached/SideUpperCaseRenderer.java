/*
 * List cell renderer that draws each entry the default way, then upper-cases the label text while
 * AttachedOrderSideColumn.stateToggle is false, e.g. abc shows as ABC.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class SideUpperCaseRenderer extends DefaultListCellRenderer
{
	private SideUpperCaseRenderer()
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
	 * The init argument is ignored; this package-level constructor lets SideColumnInit create the
	 * renderer despite the private no-arg one.
	 */
	SideUpperCaseRenderer(SideColumnInit init)
	{
		this();
	}
}
