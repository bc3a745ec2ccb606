/*
 * Sends each text change of the search field to the template list panel's static applyFilter,
 * together with the panel it was built for.
 */
package scanner.sidecar.vehicle;

/**
 * Search field of the template library: its text narrows the templates listed.
 */
class TemplateFilterField extends SearchField {
    final TemplateListPanel panel;

    TemplateFilterField(TemplateListPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void setFilterText(String text) {
        TemplateListPanel.applyFilter(panel, text);
    }
}
