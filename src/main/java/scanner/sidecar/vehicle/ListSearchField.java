/*
 * Search field that forwards each filter text SearchField hands to setFilterText on to
 * VehicleListPanel.applyFilter for the owning list panel.
 */
package scanner.sidecar.vehicle;

/**
 * Search field of the template list: its text narrows the templates listed.
 */
class ListSearchField extends SearchField {
    final VehicleListPanel panel;

    ListSearchField(VehicleListPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void setFilterText(String text) {
        VehicleListPanel.applyFilter(panel, text);
    }
}
