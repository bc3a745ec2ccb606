/*
 * Adds accessors the layouts read: the shown component, and the title height used as the footer
 * strip.
 */
package veldaren.sidecar;

import java.awt.Component;

import trader.tab.TabModel;

/**
 * Sidecar window docked to the side of a tab window; the layout decides on which side and how
 * large.
 */
public class SidecarWindow2 extends SidecarWindow {

    public SidecarWindow2(TabModel tab, SidecarLayout layout) {
        super(tab, layout);
    }

    /**
     * The component shown in the sidecar's scroll pane, or null while nothing is shown.
     */
    public Component getContent() {
        // Null while the sidecar shows no panel, so callers such as getPreferredSidecarSize need
        // content to be present.
        SidecarTitlePanel content = getSidecarContent().getContent();
        return content == null ? null : content.getRootComponent();
    }

    public int getFooterHeight() {
        // The height layoutSidecar reserves for the footer is the root pane's title height.
        return getSidecarRootPane().getTitleHeight();
    }
}
