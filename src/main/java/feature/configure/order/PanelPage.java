/*
 * Abstract page entry that wraps one SectionPanel for an OrderConfigPanel. addTo places the
 * section in a PageContainer, and the section's visibility follows either setVisible or the
 * checked state.
 */
package feature.configure.order;

import feature.ui.PageContainer;
import feature.ui.PageEntry;
import feature.ui.SectionPanel;

public abstract class PanelPage implements PageEntry {

    final OrderConfigPanel owner;
    private final SectionPanel panel;
    /**
     * Starts false and changes only through setChecked, which also shows or hides the section.
     */
    private boolean checked;

    public PanelPage(OrderConfigPanel owner, SectionPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void addTo(PageContainer pane) {
        pane.addSection(panel);
    }

    @Override
    public void setVisible(boolean visible) {
        panel.setVisible(visible);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** A checked entry's section is in use: it shows. */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        panel.setVisible(checked);
    }

}
