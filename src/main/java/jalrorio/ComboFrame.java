package jalrorio;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ji18n.Language;

/** A window showing one combo panel; its refresher rebuilds the panel. */
class ComboFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private final ComboPanel m_panel;

	ComboFrame(ComboPanel panel) {
		super(Language.translate("Combo"));
		m_panel = panel;
		getContentPane().add(panel);
		pack();
	}

	static PanelRefresher getApp(ComboFrame frame) {
		return ComboPanel.getRefresher(frame.m_panel);
	}

	/** Rebuilds the panel on the event thread. */
	void refreshLater() {
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}
}
