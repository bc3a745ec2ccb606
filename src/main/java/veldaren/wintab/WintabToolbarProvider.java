package veldaren.wintab;

import jtoolbar.ToolbarItem;

/** Custom component implementing support for custom toolbar extension. */
public interface WintabToolbarProvider {

    /**
     * Items this component contributes to the tab's toolbar.
     */
    ToolbarItem[] getToolbars();
}
