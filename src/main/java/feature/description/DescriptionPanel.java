/*
 * Renders a description's child rows into a two-column grid, top to bottom, and rebuilds every
 * component from scratch on each change. The panel registers one runnable on its current
 * description, and that runnable queues rebuild on the Swing event thread. setDescription moves
 * that registration to the new model and rebuilds at once. Tag rows fill a label column and a
 * value column, while other rows span both columns.
 */
package feature.description;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Shows a description as label and value rows, headings and separators, in the order of its rows;
 * rows that arrive later are shown as they come.
 */
public class DescriptionPanel extends JPanel {

	/**
	 * The same instance is added and later removed, so removeListener can find it.
	 */
	private final Runnable rebuild = () -> SwingUtilities.invokeLater(this::rebuild);
	private Description description;

	public DescriptionPanel(Description description, Insets insets) {
		super(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
		setDescription(description);
	}

	public Description getModel() {
		return description;
	}

	public void setDescription(Description d) {
		// The old model is detached first, so it stops triggering rebuilds of this panel.
		if (description != null) {
			description.removeListener(rebuild);
		}
		description = d;
		if (d != null) {
			d.addListener(rebuild);
		}
		rebuild();
	}

	void rebuild() {
		removeAll();
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(1, 2, 1, 6);
		c.gridy = 0;
		// A null description is replaced by Description.EMPTY.
		for (Description row : description == null ? Description.EMPTY : description.getChildren()) {
			// A hidden row is skipped before gridy advances, so it leaves no gap in the grid.
			if (row instanceof RowFilter && !((RowFilter) row).isShown()) {
				continue;
			}
			// These are reset for each row, since the previous row may have set column 1, width 2
			// or horizontal fill.
			c.gridx = 0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			if (row instanceof DescriptionRow) {
				DescriptionRow r = (DescriptionRow) row;
				add(new JLabel(DescriptionRow.text(r.getTag())), c);
				c.gridx = 1;
				// With an extra, text 12.5 is shown as 12.5 followed by the extra's text in
				// parentheses.
				String text = r.getExtra() == null ? r.getText() : r.getText() + " (" + DescriptionRow.text(r.getExtra()) + ")";
				if (r.isCopyable()) {
					// A read-only field with no border or background looks like a label, but its
					// value can be selected and copied.
					JTextField field = new JTextField(text);
					field.setEditable(false);
					field.setBorder(null);
					field.setOpaque(false);
					add(field, c);
				} else {
					add(new JLabel(text), c);
				}
			} else if (row instanceof TagFilter) {
				// The row spans both columns and fills horizontally, so a separator stretches
				// across the panel.
				c.gridwidth = 2;
				c.fill = GridBagConstraints.HORIZONTAL;
				add(((TagFilter) row).isSeparator() ? new JSeparator() : new JLabel(" "), c);
			} else {
				c.gridwidth = 2;
				JLabel label = new JLabel(row.toString());
				if (row instanceof DescriptionHeader) {
					label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
				}
				add(label, c);
			}
			c.gridy++;
		}
		revalidate();
		repaint();
	}
}
