package jfa;

import javax.swing.RootPaneContainer;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.FontUtils;

/**
 * Exports the FA groups and allocation profiles.
 */
public class FAGroupsAndProfilesExporter {

	private final ClientApp m_control;

	public FAGroupsAndProfilesExporter() {
		m_control = ClientApp.getInstance();
	}

	public FAController.FAData getFAData() {
		return m_control.getFAController().getFAData();
	}

	/**
	 * Shows the export dialog.
	 */
	public void showExportDialog() {
		// Each call creates a new dialog and replaces the one held before.
		m_dialog = new FAGroupsAndProfilesExporter$ExportDlg(this, m_control.getMainFrame(),
				Language.get("Export_Groups_And_Profiles"));
		// Packed before fonts are applied and before centering, so centering works from the final
		// size.
		m_dialog.pack();
		FontUtils.apply((RootPaneContainer) m_dialog);
		ArrayUtils.center(m_dialog);
		m_dialog.setVisible(true);
	}

	private FAGroupsAndProfilesExporter$ExportDlg m_dialog;

	/** The menu item opening the export dialog (the main menu's export/import submenu). */
	public static javax.swing.JMenuItem createMenuItem() {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem(Language.get("Export_Groups_And_Profiles") + "...");
		item.addActionListener(e -> new FAGroupsAndProfilesExporter().showExportDialog());
		return item;
	}

	static ClientApp getControl(FAGroupsAndProfilesExporter pExporter) {
		return pExporter.m_control;
	}

}
