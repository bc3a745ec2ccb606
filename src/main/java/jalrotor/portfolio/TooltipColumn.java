/*
 * Builds a filter header: a column combo, a text field, and reset and expand/collapse buttons on
 * one line, with an options panel below. A single static Settings is shared by every header, so
 * expanding one header decides for all of them which combo and which buttons show. The static
 * helpers let the listener classes read and change a header's parts. applyFilter sends the trimmed
 * text and the chosen column to the table's filter and then tells each header listener.
 * resetSelection clears the text, picks the first entry in both combos and applies the result.
 */
package jalrotor.portfolio;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The header above a portfolio table: the filter text with the column it applies to (a compact
 * and a detailed choice), a reset button, and the expand/collapse buttons that show the header's
 * details; header listeners hear each change of the filter.
 */
public class TooltipColumn extends JPanel {
	/** The headers' shared state: expanded or not. */
	public static class Settings {
		private boolean expanded;
		public boolean isExpanded() { return expanded; }
		public void setExpanded(boolean expanded) { this.expanded = expanded; }
	}

	/**
	 * One instance for all headers, so a header built after another was expanded starts expanded
	 * too.
	 */
	private static final Settings SETTINGS = new Settings();
	/**
	 * Choices of both combos and of the reference box; the first entry is the fallback column.
	 */
	private static final String[] COLUMNS = { "Symbol", "Description", "Account" };

	private final PortfolioPanel panel;
	private final KeyEventSource filterField = new KeyEventSource(this);
	private final ScaledComboBox compactCombo;
	private final ScaledComboBox detailedCombo;
	private final JComboBox referenceBox = new JComboBox(COLUMNS);
	private final JButton expandButton = new JButton("+");
	private final JButton collapseButton = new JButton("-");
	private final JButton resetButton = new JButton("Reset");
	private final TooltipOptionsPanel contentPanel;
	/**
	 * Copy-on-write, so a listener may add or remove listeners while applyFilter loops over them.
	 */
	private final List<ActionListener> headerListeners = new CopyOnWriteArrayList<ActionListener>();
	/**
	 * Set by beginUpdate and cleared by revalidateLayout; the listeners read it through
	 * isUpdating.
	 */
	private boolean updating;

	public TooltipColumn(PortfolioPanel panel) {
		this.panel = panel;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		compactCombo = new ScaledComboBox(this, COLUMNS);
		detailedCombo = new ScaledComboBox(this, COLUMNS);
		contentPanel = new TooltipOptionsPanel(this);
		JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		line.add(compactCombo);
		line.add(detailedCombo);
		line.add(filterField);
		line.add(resetButton);
		line.add(expandButton);
		line.add(collapseButton);
		add(line);
		add(contentPanel);
		resetButton.addActionListener(new ResetActionListener(this));
		ToggleActionListener toggle = new ToggleActionListener(this);
		expandButton.addActionListener(toggle);
		collapseButton.addActionListener(toggle);
		// Exactly one of each pair shows: when expanded, the detailed combo and the collapse
		// button show; otherwise the compact combo and the expand button show.
		boolean expanded = SETTINGS.isExpanded();
		detailedCombo.setVisible(expanded);
		compactCombo.setVisible(!expanded);
		expandButton.setVisible(!expanded);
		collapseButton.setVisible(expanded);
		if (expanded)
			contentPanel.showDetails();
	}

	public void addHeaderListener(ActionListener l) { headerListeners.add(l); }
	/**
	 * Only drops the header listeners; the Swing listeners on this header's own buttons stay
	 * attached.
	 */
	public void dispose() { headerListeners.clear(); }

	/** The column the filter applies to, from the combo shown. */
	String getFilterColumn() {
		// Reads whichever combo matches the shared expanded state; with no selection it falls back
		// to Symbol.
		Object o = (SETTINGS.isExpanded() ? detailedCombo : compactCombo).getSelectedItem();
		return o == null ? COLUMNS[0] : o.toString();
	}

	static Settings getSettings() { return SETTINGS; }
	static PortfolioTable getTable(TooltipColumn c) { return c.panel.getTable(); }
	static boolean isUpdating(TooltipColumn c) { return c.updating; }
	static void beginUpdate(TooltipColumn c) { c.updating = true; }
	static String getSelectedText(TooltipColumn c) { return c.getFilterColumn(); }
	static JButton getExpandButton(TooltipColumn c) { return c.expandButton; }
	static JButton getCollapseButton(TooltipColumn c) { return c.collapseButton; }
	static TooltipOptionsPanel getContentPanel(TooltipColumn c) { return c.contentPanel; }
	static ScaledComboBox getDetailedCombo(TooltipColumn c) { return c.detailedCombo; }
	static ScaledComboBox getCompactCombo(TooltipColumn c) { return c.compactCombo; }
	static JComboBox getReferenceBox(TooltipColumn c) { return c.referenceBox; }

	/** The detailed combo is shown (and the compact one hidden) while expanded. */
	static void refreshDetails(TooltipColumn c) {
		boolean expanded = SETTINGS.isExpanded();
		c.detailedCombo.setVisible(expanded);
		c.compactCombo.setVisible(!expanded);
	}

	static void revalidateLayout(TooltipColumn c) {
		refreshDetails(c);
		// Ends an update begun with beginUpdate once the combos follow the shared state, then lays
		// out this header and the table again.
		c.updating = false;
		c.revalidate();
		c.repaint();
		c.panel.getTable().revalidate();
	}

	static void applyFont(TooltipColumn c, Font font) {
		c.filterField.setFont(font);
		c.compactCombo.setFont(font);
		c.detailedCombo.setFont(font);
		c.referenceBox.setFont(font);
		c.revalidate();
	}

	/** The filter text changed: the table shows the rows whose filter column holds it, and the header listeners hear it (command: "column=text"). */
	static void applyFilter(TooltipColumn c) {
		// The text is trimmed, so a field holding only spaces gives the filter the same text as an
		// empty field. The same column and text make up the event command, for example Symbol=abc.
		getTable(c).getFilter().setText(c.getFilterColumn(), c.filterField.getText().trim());
		ActionEvent e = new ActionEvent(c, ActionEvent.ACTION_PERFORMED, c.getFilterColumn() + "=" + c.filterField.getText().trim());
		for (ActionListener l : c.headerListeners)
			l.actionPerformed(e);
	}

	static void resetSelection(TooltipColumn c) {
		c.filterField.setText("");
		// Both combos go back to their first entry, so after the reset getFilterColumn gives that
		// entry whichever combo is showing.
		c.compactCombo.setSelectedIndex(0);
		c.detailedCombo.setSelectedIndex(0);
		applyFilter(c);
	}
}
