package jfa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

import jxmlable.XmlParseException;

import obtator.veldaren.FileChooser;

/**
 * Imports FA groups and allocation profiles from a file into the current FA data.
 */
public class FAGroupsAndProfilesImporter {
	
	/**
	 * HTML line break used to list names in the confirmation message.
	 */
	private static final String SEPARATOR = "<br>";
	
	private final ClientApp m_control;
	private FAGroupsAndProfiles m_imported;

	public FAGroupsAndProfilesImporter() {
		m_control = ClientApp.getInstance();
	}

	public FAController.FAData getFAData() {
		return m_control.getFAController().getFAData();
	}
	
	private FAListAction m_action;
	private String m_fileName;
	
	/**
	 * The groups import process is as follows. <br>
	 * (1) Open a dialog to allow user to choose a groups and profiles file.<br>
	 * (2) Parse the file and populate an FAGroupsAndProfiles instance.<br>
	 * (3) Check all groups for existing names.<br>
	 * (4) Check all Allocation profiles for existing names and ask for confirmation.<br> 
	 * (5) Show a repair dialog for entries with invalid accounts.<br>
	 * (6) Apply the imported data.<br>
	 * (7) Report that the import is done.<br>
	 */
	public void importFile(FAListAction pAction) {
		m_action = pAction;
		
		// step (1) open dialog
		try {
			
			boolean order = chooseFile();
			// Each step runs only when the previous one returned true; false ends the import
			// quietly.
			if (order) {
				// step (2) 
				order = readFile();
				if (order) {
				// step (3) and (4) 
					order = checkDuplicates();
					if (order) {
				// step (5)
						order = resolveConflicts();
						if (order) {
				// step (6)
							order = applyImport();
							if (order) {
				// step (7)
								ArrayUtils.showInfo(m_control.getMainFrame(), Language.get("Import_Groups_And_Profiles_Done"));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			ArrayUtils.logError(e);
			ArrayUtils.showError(m_control.getMainFrame(), Language.get("File_import_failed"));
		}
	}
	
	private boolean chooseFile() {
		FileChooser fc = new FileChooser(defaultDirectory());
		int result = fc.showOpenDialog(m_control.getMainFrame());
		// The path is stored even when the dialog is cancelled.
		m_fileName = (fc.getSelectedFile() == null ? "" : fc.getSelectedFile().getAbsolutePath());
		// Any result other than 0, or a blank path, cancels the import.
		if (result != 0) {
			return false;
		}
		return !ArrayUtils.isBlank(m_fileName);
	}
	
	private static byte[] readAllBytes(File pF) throws FileNotFoundException, IOException {
		byte[] lB = new byte[(int)pF.length()];
		FileInputStream lFis = new FileInputStream(pF);
		lFis.read(lB);
		lFis.close();
		return lB;
	}
	
	/**
	 * Tries to read the file as all possible formats.
	 * @throws XmlParseException 
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private boolean readFile() throws FileNotFoundException, XmlParseException, IOException {
		byte[] lB = readAllBytes(new File(m_fileName));
		m_imported = new FAGroupsAndProfiles();

		boolean ok = false;
		
		try {
			// The type derived from the file name is tried first. If it throws, every type is
			// tried in declaration order on a fresh stream over the same bytes, and the first that
			// reads without error wins.
			FAGroupsAndProfilesFileType.getType(m_fileName).read(new ByteArrayInputStream(lB), m_imported);
			ok = true;
		} catch (Exception e) {
			FAGroupsAndProfilesFileType[] types = FAGroupsAndProfilesFileType.values();
			for (int i = 0; i < types.length; i++) {
				FAGroupsAndProfilesFileType type = types[i];
				try {
					type.read(new ByteArrayInputStream(lB), m_imported);
					ok = true;
					break;
				} catch (Exception e2) {
					continue;
				}
			}
		}
		// False only when every type failed. Errors reading the file itself propagate to
		// importFile.
		return ok;
	}
	
	
	private boolean checkDuplicates() {
		StringBuilder sb = new StringBuilder();
		appendExistingNames(getFAData().getGroupsList(), m_imported.getGroups(), sb);
		appendExistingNames(getFAData().getProfilesList(), m_imported.getProfiles(), sb);
		// Continues without a prompt when no imported name already exists. Otherwise the user
		// confirms once for all groups and profiles together.
		return showDuplicateMessage(sb, "Group_Or_Profile_Exists");
	}
	
	private boolean resolveConflicts() {
		// check account list
		List lGoodGroups = FAUtils.filterValidAccounts(m_imported.getGroups());
		List lGoodProfiles = FAUtils.filterValidAccounts(m_imported.getProfiles());
		
		// With both lists empty, the repair dialog is skipped and the import goes on.
		if (lGoodGroups.isEmpty() && lGoodProfiles.isEmpty()) {
			// we've nothing to repair
			return true;
		}
		// show dialog with errors
		FAGroupsAndProfilesRepairDlg repairDlg = new FAGroupsAndProfilesRepairDlg(
				m_control.getMainFrame(), 
				Language.get("Repair_Groups_And_Profiles"), 
				m_action, 
				lGoodGroups, 
				lGoodProfiles, 
				"Remove_Invalid_Accounts_Import", 
				"Do_Not_Import", 
				false);
		return repairDlg.showRepairDialog();
	}
	
	private boolean applyImport() {
		try {
			// Groups are updated before profiles, and both are reloaded afterwards. Failures are
			// reported here, so the done message is not shown.
			FAUtils.updateMap(getFAData().getGroupsList(), m_imported.getGroups());
			FAUtils.updateMap(getFAData().getProfilesList(), m_imported.getProfiles());
			FAUtils.reloadAll(getFAData(), m_action);
		} catch (Exception e) {
			ArrayUtils.logError(e);
			ArrayUtils.showError(m_control.getMainFrame(), Language.get("File_import_failed"));
			return false;
		}
		return true;
	}


	/**
	 * Each existing name is prefixed with the separator; with the trailing one added later, groups
	 * G1 and P1 give "<br>G1<br>P1<br>". A null list adds nothing.
	 */
	private <T extends Name> void appendExistingNames(RandomAccessMap<T> pGroupsList, Vector<T> pImportedList, StringBuilder pMsg) {
		if (pImportedList == null || pGroupsList == null) {
			return;
		}
		
		for (Iterator<T> iterator = pImportedList.iterator(); iterator.hasNext(); ) {
			Name aGroup = iterator.next();
			if (pGroupsList.containsKey(aGroup.getName())) {
				pMsg.append(SEPARATOR + aGroup.getName());
			}
		}
	}
	
	private boolean showDuplicateMessage(StringBuilder pMessage, String pMsgKey) {
		if (pMessage.length() == 0) {
			return true;
		}
		pMessage.append(SEPARATOR);
		return ArrayUtils.confirm(ClientApp.getInstance().getMainFrame(),
				Language.format(pMsgKey, pMessage.toString()),
				1);
	}
	
	/** The menu item starting an import (the main menu's export/import submenu); no groups window asked for it. */
	public static javax.swing.JMenuItem createMenuItem() {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem(Language.get("Import_Groups_And_Profiles") + "...");
		item.addActionListener(e -> new FAGroupsAndProfilesImporter().importFile(null));
		return item;
	}

	private File defaultDirectory() {
		// Opens in the parent directory of the settings path.
		return new File(m_control.getSettingsPath()).getParentFile();
	}
}
