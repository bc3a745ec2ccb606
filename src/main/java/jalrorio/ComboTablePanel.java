/*
 * Shows a combo's legs in a JTable inside a scroll pane whose viewport is a MessageViewport. The
 * viewport reads the static accessors to decide whether to paint the hint and how: hint enabled,
 * table empty, hint font, translated text and the area to center it in. Emptiness is the table's
 * row count, so it follows the table model as rows come and go.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import ji18n.Language;

/** The table of a combo's legs; while it has no rows its viewport shows a hint how to add them. */
class ComboTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final Font HINT_FONT = new Font(Font.DIALOG, Font.ITALIC, 12);

	private final JTable m_table;
	private final JScrollPane m_scroll = new JScrollPane();
	private boolean m_hintEnabled = true;

	ComboTablePanel(TableModel model) {
		super(new BorderLayout());
		m_table = new JTable(model);
		// The custom viewport must be installed before the table is set as its view; if the order
		// were reversed, the table would sit in the default viewport and the hint would never
		// show.
		m_scroll.setViewport(new MessageViewport(this, null));
		m_scroll.setViewportView(m_table);
		add(m_scroll, BorderLayout.CENTER);
	}

	void setHintEnabled(boolean enabled) {
		m_hintEnabled = enabled;
		// Repaints at once so the hint appears or disappears without waiting for the next table
		// change.
		m_scroll.getViewport().repaint();
	}

	static boolean isHintEnabled(ComboTablePanel panel) {
		return panel.m_hintEnabled;
	}

	static boolean isEmpty(ComboTablePanel panel) {
		return panel.m_table.getRowCount() == 0;
	}

	static Font getHintFont() {
		return HINT_FONT;
	}

	static String getHintText() {
		// Translated on each call, so it follows the current language.
		return Language.translate("Add legs to the combo from the contracts above");
	}

	/** The area the hint is centered in. */
	static Component getHintArea(ComboTablePanel panel) {
		return panel.m_scroll.getViewport();
	}
}
