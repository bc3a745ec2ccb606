package jfa;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jutils.ArrayUtils;

class FAGroupsAndProfilesExporter$ExportDlg$2 implements ItemListener {
	final FAGroupsAndProfilesExporter$ExportDlg owner;
	final FAGroupsAndProfilesExporter exporter;

	FAGroupsAndProfilesExporter$ExportDlg$2( FAGroupsAndProfilesExporter$ExportDlg ref, final  FAGroupsAndProfilesExporter pExporter) {
		owner = ref;
		exporter = pExporter;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Acts only on user selections in the focused combo, so the programmatic setSelectedItem
		// in the change handler does not rewrite the name.
		if (!FAGroupsAndProfilesExporter$ExportDlg.getTypes(owner).hasFocus()) 
			return;
		
		FAGroupsAndProfilesFileType type =
			(FAGroupsAndProfilesFileType)FAGroupsAndProfilesExporter$ExportDlg.getTypes(owner).getSelectedItem();
		// Takes the trimmed source name, applies the selected type to it and writes the result to
		// the target field.
		FAGroupsAndProfilesExporter$ExportDlg.getFileNameTarget(owner).setText(type.updateType(ArrayUtils.trim(FAGroupsAndProfilesExporter$ExportDlg.getFileNameSource(owner).getText())));
		
	}
}
