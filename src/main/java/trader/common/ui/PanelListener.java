/*
 * Declares the callbacks a panel's listeners receive; ColumnChooser.show calls bindPanel and then
 * refreshPanel before its dialog appears.
 */
package trader.common.ui;

import feature.desktop.ContentPanel;

/**
 * Follows a content panel of a window: bound to the panel once, then told when the panel is
 * refreshed, shown or hidden. Listeners of one panel are taken in the order of getPanelOrder.
 */
public interface PanelListener {

    /** The place of this listener among the panel's listeners (lower first). */
    int getPanelOrder();

    void bindPanel(ContentPanel panel);

    /**
     * Called after bindPanel in the shown caller.
     */
    void refreshPanel();

    void onPanelShow();

    void onPanelHide();
}
