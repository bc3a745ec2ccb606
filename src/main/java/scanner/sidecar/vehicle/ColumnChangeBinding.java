/*
 * Keeps a column panel's sort and display-type combo boxes in step with the template. On a
 * template change that includes columns, it selects the current sort and display type for its
 * column in each combo that is a SidecarComboBox.
 */
package scanner.sidecar.vehicle;

import scanner.Column;

class ColumnChangeBinding implements ChangeHandler {
    final TemplateHost model;
    final Column column;
    final ScannerColumnPanel host;

    ColumnChangeBinding(ScannerColumnPanel host, TemplateHost model, Column column) {
        this.host = host;
        this.model = model;
        this.column = column;
    }

    @Override
    public void onTemplateChange(TemplateChangeNotice notice) {

        // Changes of any other type leave both combos untouched.
        if (!notice.matchesAny(TemplateChangeEvent.Type.COLUMNS)) {
            return;
        }

        if (ScannerColumnPanel.sortComboOf(host) instanceof SidecarComboBox)
            ((SidecarComboBox) ScannerColumnPanel.sortComboOf(host))
                .selectValue(ScannerColumnPanel.currentSortOf(host, model, column));

        if (ScannerColumnPanel.typeComboOf(host) instanceof SidecarComboBox)
            ((SidecarComboBox) ScannerColumnPanel.typeComboOf(host))
                .selectValue(ScannerColumnPanel.currentDisplayTypeOf(host, model, column));
    }
}
