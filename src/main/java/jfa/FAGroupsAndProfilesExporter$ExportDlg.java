package jfa;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;
import jutils.ArrayUtils;

/**
 * Asks for the file and the format to export the groups and profiles to, and writes them.
 */
public class FAGroupsAndProfilesExporter$ExportDlg extends JDialog {
	private final FAGroupsAndProfilesExporter m_exporter;
	private final JTextField m_fileName = new JTextField( 30);
	private final JComboBox m_types = new JComboBox( FAGroupsAndProfilesFileType.values());

	public FAGroupsAndProfilesExporter$ExportDlg( FAGroupsAndProfilesExporter pExporter, Frame pOwner, String pTitle) {
		super( pOwner, pTitle, true);
		m_exporter = pExporter;
		File lDir = new File( FAGroupsAndProfilesExporter.getControl( pExporter).getSettingsPath()).getParentFile();
		m_fileName.setText( new File( lDir, "groups_and_profiles" + FAGroupsAndProfilesFileType.XML.getExtension()).getPath());
		m_fileName.getDocument().addDocumentListener( new FAGroupsAndProfilesExporter$ExportDlg$1( this, pExporter));
		m_types.addItemListener( new FAGroupsAndProfilesExporter$ExportDlg$2( this, pExporter));

		JPanel lFields = new JPanel( new GridLayout( 2, 2, 5, 5));
		lFields.add( new JLabel( Language.get( "File_Name")));
		lFields.add( m_fileName);
		lFields.add( new JLabel( Language.get( "File_Type")));
		lFields.add( m_types);
		JButton lOk = new JButton( Language.get( "OK"));
		JButton lCancel = new JButton( Language.get( "Cancel"));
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
		try (OutputStream lStream = new FileOutputStream( pFile)) {
			pType.write( lStream, lOut);
		}
	}

	static JComboBox getTypes( FAGroupsAndProfilesExporter$ExportDlg pDlg) { return pDlg.m_types; }
	static JTextField getFileName( FAGroupsAndProfilesExporter$ExportDlg pDlg) { return pDlg.m_fileName; }
	static JTextField getFileNameSource( FAGroupsAndProfilesExporter$ExportDlg pDlg) { return pDlg.m_fileName; }
	static JTextField getFileNameTarget( FAGroupsAndProfilesExporter$ExportDlg pDlg) { return pDlg.m_fileName; }
}
