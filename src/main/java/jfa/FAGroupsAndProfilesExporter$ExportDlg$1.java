package jfa;

import veldaren.DocumentChangeAdapter;

/**
 * Keeps the type combo in step with the file name while the user types.
 */
class FAGroupsAndProfilesExporter$ExportDlg$1 extends DocumentChangeAdapter {
	final FAGroupsAndProfilesExporter$ExportDlg owner;
	final FAGroupsAndProfilesExporter exporter;

	FAGroupsAndProfilesExporter$ExportDlg$1( FAGroupsAndProfilesExporter$ExportDlg ref,  FAGroupsAndProfilesExporter pExporter) {
		super();
		owner = ref;
		exporter = pExporter;
	}
	
	@Override
	public void onChange() {
		// Ignored while the type combo has focus, so its own item listener handles the change and
		// the two do not trigger each other.
		if (FAGroupsAndProfilesExporter$ExportDlg.getTypes(owner).hasFocus()) 
			return;
		
		FAGroupsAndProfilesFileType type =
			FAGroupsAndProfilesFileType.getType(FAGroupsAndProfilesExporter$ExportDlg.getFileName(owner).getText());
		if (type != FAGroupsAndProfilesExporter$ExportDlg.getTypes(owner).getSelectedItem())
			FAGroupsAndProfilesExporter$ExportDlg.getTypes(owner).setSelectedItem(type);
	}
}
