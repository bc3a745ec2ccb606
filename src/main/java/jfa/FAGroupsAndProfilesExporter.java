/*
 * Lets the user export the FA groups and allocation profiles to one file through a modal dialog
 * that asks for a file name and a file format. The format combo box and the file-name field keep
 * each other in step: typing a name selects the format its extension implies, and choosing a
 * format rewrites the name's extension. On OK, the groups and profiles from the shared FA data are
 * copied into a fresh container and written in the chosen format, and the dialog stays open if the
 * write fails.
 */
package jfa;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.FontUtils;

import veldaren.DocumentChangeAdapter;

/**
 * Exports the FA groups and allocation profiles.
 */
public class FAGroupsAndProfilesExporter {

	private final ClientApp m_control;

	public FAGroupsAndProfilesExporter() {
		// The application instance is read once here, so later calls to getFAData use the
		// controller that was current when this exporter was built.
		m_control = ClientApp.getInstance();
	}

	public FAController.FAData getFAData() {
		return m_control.getFAController().getFAData();
	}

	/**
	 * Shows the export dialog.
	 */
	public void showExportDialog() {
		m_dialog = new ExportDlg(this, m_control.getMainFrame(),
				Language.get("Export_Groups_And_Profiles"));
		m_dialog.pack();
		FontUtils.apply((RootPaneContainer) m_dialog);
		ArrayUtils.center(m_dialog);
		// The dialog is modal, so this call blocks until OK succeeds or Cancel disposes the
		// dialog.
		m_dialog.setVisible(true);
	}

	/**
	 * Replaced on each showExportDialog call; it holds only the latest dialog.
	 */
	private ExportDlg m_dialog;

	/** The menu item opening the export dialog (the main menu's export/import submenu). */
	public static javax.swing.JMenuItem createMenuItem() {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem(Language.get("Export_Groups_And_Profiles") + "...");
		// Each click builds a new exporter, so no dialog state carries over between exports.
		item.addActionListener(e -> new FAGroupsAndProfilesExporter().showExportDialog());
		return item;
	}

	static ClientApp getControl(FAGroupsAndProfilesExporter pExporter) {
		return pExporter.m_control;
	}

	/**
	 * Asks for the file and the format to export the groups and profiles to, and writes them.
	 */
	public static class ExportDlg extends JDialog {
		private final FAGroupsAndProfilesExporter m_exporter;
		private final JTextField m_fileName = new JTextField( 30);
		private final JComboBox m_types = new JComboBox( FAGroupsAndProfilesFileType.values());

		public ExportDlg( FAGroupsAndProfilesExporter pExporter, Frame pOwner, String pTitle) {
			super( pOwner, pTitle, true);
			m_exporter = pExporter;
			// If the settings path has no parent this is null, and the default file then becomes
			// the bare name relative to the working directory.
			File lDir = new File( FAGroupsAndProfilesExporter.getControl( pExporter).getSettingsPath()).getParentFile();
			m_fileName.setText( new File( lDir, "groups_and_profiles" + FAGroupsAndProfilesFileType.XML.getExtension()).getPath());
			m_fileName.getDocument().addDocumentListener( new FileNameListener( this, pExporter));
			m_types.addItemListener( new FileTypeListener( this, pExporter));

			JPanel lFields = new JPanel( new GridLayout( 2, 2, 5, 5));
			lFields.add( new JLabel( Language.get( "File_Name")));
			lFields.add( m_fileName);
			lFields.add( new JLabel( Language.get( "File_Type")));
			lFields.add( m_types);
			JButton lOk = new JButton( Language.get( "OK"));
			JButton lCancel = new JButton( Language.get( "Cancel"));
			// The dialog is disposed only on success; after a failure it stays open so the user
			// can change the name or format.
			lOk.addActionListener( e -> { if (export()) dispose(); });
			lCancel.addActionListener( e -> dispose());
			JPanel lButtons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
			lButtons.add( lOk);
			lButtons.add( lCancel);
			getContentPane().add( lFields, BorderLayout.CENTER);
			getContentPane().add( lButtons, BorderLayout.SOUTH);
		}

		/** Writes the current groups and profiles to the chosen file; false (and an error shown) on failure. */
		boolean export() {
			String lName = ArrayUtils.trim( m_fileName.getText());
			// A blank name fails silently: no error is shown and the dialog stays open.
			if (ArrayUtils.isBlank( lName))
				return false;
			try {
				exportTo( new File( lName), (FAGroupsAndProfilesFileType) m_types.getSelectedItem(), m_exporter.getFAData());
				return true;
			} catch (Exception e) {
				ArrayUtils.logError( e);
				ArrayUtils.showError( this, Language.get( "File_export_failed"));
				return false;
			}
		}

		/** Writes the visible groups and every profile of the data to the file in the given format. */
		public static void exportTo( File pFile, FAGroupsAndProfilesFileType pType, FAController.FAData pData) throws java.io.IOException {
			FAGroupsAndProfiles lOut = new FAGroupsAndProfiles();
			lOut.getGroups().addAll( pData.getGroupsList().getValues());
			lOut.getProfiles().addAll( pData.getProfilesList().getValues());
			// An existing file is overwritten, and try-with-resources closes the stream even if
			// write throws.
			try (OutputStream lStream = new FileOutputStream( pFile)) {
				pType.write( lStream, lOut);
			}
		}

		static JComboBox getTypes( ExportDlg pDlg) { return pDlg.m_types; }
		/**
		 * These three accessors return the same field, so the listeners read and write one text
		 * field.
		 */
		static JTextField getFileName( ExportDlg pDlg) { return pDlg.m_fileName; }
		static JTextField getFileNameSource( ExportDlg pDlg) { return pDlg.m_fileName; }
		static JTextField getFileNameTarget( ExportDlg pDlg) { return pDlg.m_fileName; }

		static class FileNameListener extends DocumentChangeAdapter {
			final ExportDlg owner;
			final FAGroupsAndProfilesExporter exporter;

			FileNameListener( ExportDlg ref,  FAGroupsAndProfilesExporter pExporter) {
				super();
				owner = ref;
				exporter = pExporter;
			}
		
			@Override
			public void onChange() {
				// Focus on the combo means the text change came from FileTypeListener rewriting
				// the name; returning here stops the two listeners from triggering each other.
				if (ExportDlg.getTypes(owner).hasFocus()) 
					return;
			
				FAGroupsAndProfilesFileType type =
					FAGroupsAndProfilesFileType.getType(ExportDlg.getFileName(owner).getText());
				// The combo is set only when the detected type differs, which avoids firing item
				// events when nothing changed.
				if (type != ExportDlg.getTypes(owner).getSelectedItem())
					ExportDlg.getTypes(owner).setSelectedItem(type);
			}
		}

		static class FileTypeListener implements ItemListener {
			final ExportDlg owner;
			final FAGroupsAndProfilesExporter exporter;

			FileTypeListener( ExportDlg ref, final  FAGroupsAndProfilesExporter pExporter) {
				owner = ref;
				exporter = pExporter;
			}
		
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Selections made in code while the user types a name happen without combo focus
				// and are ignored, so only a user's choice rewrites the file name.
				if (!ExportDlg.getTypes(owner).hasFocus()) 
					return;
			
				FAGroupsAndProfilesFileType type =
					(FAGroupsAndProfilesFileType)ExportDlg.getTypes(owner).getSelectedItem();
				// The trimmed name is passed to updateType, so surrounding spaces are dropped when
				// the extension is replaced.
				ExportDlg.getFileNameTarget(owner).setText(type.updateType(ArrayUtils.trim(ExportDlg.getFileNameSource(owner).getText())));
			
			}
		}
	}
}
