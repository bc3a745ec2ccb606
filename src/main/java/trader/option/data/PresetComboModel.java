/*
 * Combo model that never selects the create-new item. Choosing it applies the selected link's
 * default key and keeps the previous selection.
 */
package trader.option.data;

import javax.swing.DefaultComboBoxModel;

import trader.common.tag.LabelKeys;

class PresetComboModel extends DefaultComboBoxModel {
    public PresetComboModel(Object[] items) {
        super(items);
    }

    public void setSelectedItem(Object item) {
        if ( LabelKeys.newPresetItem.getText().equals(item) ) {
            OptionPresetPanel.applyDefaultKey();
            return;
        }
        super.setSelectedItem(item);
    }

}
