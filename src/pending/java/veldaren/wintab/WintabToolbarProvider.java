package veldaren.wintab;

import jtoolbar.ToolbarGroup;

/** Custom component implementing support for custom toolbar extension. */
public interface WintabToolbarProvider {

    /**
     * Groups this component contributes to the tab's toolbar.
     */
    ToolbarGroup[] getToolbars();
}
