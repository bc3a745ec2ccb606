package feature.configure.order;

import feature.ui.SectionPanel;

//toggle whose check state follows the owning config panel
class OrderToggle extends PanelPage {
    OrderToggle(OrderConfigPanel panel, SectionPanel style) {
        super(panel, style);
        owner5 = panel;
    }

    /**
     * The checked state is read from the owning panel, not from this page.
     */
    @Override
    public boolean isChecked() { return owner5.isShowing(); }

    //checked only if requested or pinned, the group is not empty and the context allows it
    @Override
    public void setChecked(boolean on) {
        int count;
        boolean isMember;

        // An off request still counts the group when the panel is pinned.
        if (on || OrderRule.controlFlag)
            count = OrderConfigPanel.selectedCount(owner5);
        else if (OrderConfigPanel.isPreselected(owner5) || OrderRule.controlFlag)
            count = OrderConfigPanel.selectedCount(owner5);
        else
            count = 0;

        // An empty group never checks. Otherwise the context must be editable.
        if (count > 0 || OrderRule.controlFlag)
            isMember = !owner5.currentDefault().isLocked();
        else
            isMember = false;

        super.setChecked(isMember);
    }

    final OrderConfigPanel owner5;
}
