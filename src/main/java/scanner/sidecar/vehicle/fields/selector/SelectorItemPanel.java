/*
 * Builds one selector row. The item's label sits at the line start, with a tooltip from the host
 * and the host style's foreground when one is set. When the host reports cells for the item, their
 * components sit at the line end.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SelectorItemPanel extends FadePanel
{
	private final SelectorItem item;

	private final JLabel label;

	public SelectorItemPanel(SelectorHost host, SelectorItem item)
	{
		this.item = item;

		setLayout(new BorderLayout(1, 1));

		setOpaque(false);

		// Label
		label = new JLabel(item.getLabel());
		label.setToolTipText(host.getTitle(item));
		label.setBorder(new EmptyBorder(0, 3, 0, 0));
		label.setOpaque(false);

		// Theme
		if (host.getStyle().getForeground() != null) {
			label.setForeground(host.getStyle().getForeground());
		}
		add(label, BorderLayout.BEFORE_LINE_BEGINS);

		// A zero or negative cell count leaves the row holding just the label, with no cell panel.
		if (host.getCellCount(item) <= 0) {
			return;
		}

		add(createComponentsPanel(host, item), BorderLayout.AFTER_LINE_ENDS);
	}

	private JPanel createComponentsPanel(SelectorHost host, SelectorItem item)
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panel.setBorder(new EmptyBorder(0, 0, 0, 2));

		// Cells are added from the last index down to 0. With 3 cells, the right-aligned
		// FlowLayout shows components 2, 1, 0 from left to right.
		for (int i = host.getCellCount(item) - 1; i >= 0; --i) {
			Component comp = host.getCellComponent(item, i);
			panel.add(comp);
		}

		return panel;
	}

	public JLabel getLabel()
	{
		return label;
	}

	public SelectorItem getItem()
	{
		return item;
	}
}
