/*
 * Ignores the layout it receives. Once any layout is applied, it calls onOk on the holder that
 * ColumnsPanel.holderOf returns for its panel.
 */
package feature.configure.panels.custom.monitored_panels;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

/**
 * Once the columns page's layout is applied, its holder shows the columns as they are now.
 */
class ColumnsLayoutOkListener implements LayoutCallback {
    final ColumnsPanel panel;

    ColumnsLayoutOkListener(ColumnsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLayout(Layout layout) {
        ColumnsPanel.holderOf(panel).onOk();
    }
}
