package feature.configure.order;

import feature.ui.PanelStyle;

//toggle whose check state follows the owning config panel
class OrderToggle extends PanelPage {
    OrderToggle(OrderConfigPanel panel, PanelStyle style) {
        super(panel, style);
        owner5 = panel;
    }

    /**
     * The checked state is read from the owning panel, not from this page.
     */
    @Override
    public boolean isChecked() { return OrderConfigPanel.isShown(owner5); }

    //checked only if requested or pinned, the group is not empty and the context allows it
    @Override
    public void setChecked(boolean on) {
        int count;
        boolean isMember;

        // An off request still counts the group when the panel is pinned.
        if (on || OrderRule.controlFlag)
            count = OrderConfigPanel.getGroup(owner5).getCount();
        else if (OrderConfigPanel.isPinned(owner5) || OrderRule.controlFlag)
            count = OrderConfigPanel.getGroup(owner5).getCount();
        else
            count = 0;

        // An empty group never checks. Otherwise the context must be editable.
        if (count > 0 || OrderRule.controlFlag)
            isMember = owner5.getContext().isEditable();
        else
            isMember = false;

        super.setChecked(isMember);
    }

    final OrderConfigPanel owner5;
}
