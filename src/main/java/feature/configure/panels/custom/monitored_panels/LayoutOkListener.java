/*
 * Callback that LayoutPanel passes to the layout store; each onLayout call runs onOk on that
 * panel's columns holder, and the layout argument is ignored.
 */
package feature.configure.panels.custom.monitored_panels;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

class LayoutOkListener implements LayoutCallback {
    final LayoutPanel layoutPanel;

    LayoutOkListener(LayoutPanel layoutPanel) {
        this.layoutPanel = layoutPanel;
    }

    @Override
    public void onLayout(Layout layout) {
        LayoutPanel.columnsHolderOf(layoutPanel).onOk();
    }
}
