/*
 * Forwards a new caption to the toolbar button it holds; ZoomToolbarAction calls it on each
 * caption change.
 */
package ia.gui;

import jtoolbar.ToolbarMenuButton;

/**
 * Puts the caption of a zoom action on its button when the caption changes.
 */
class ZoomRefreshListener {

    final IaGuiTools owner;
    final ToolbarMenuButton button;

    ZoomRefreshListener(IaGuiTools owner, ToolbarMenuButton button) {
        this.owner = owner;
        this.button = button;
    }

    void onCaptionChanged(String caption) {
        button.setCaption(caption);
    }
}
