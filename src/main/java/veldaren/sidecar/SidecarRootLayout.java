/*
 * Lays out the side window's root pane. After Swing's own root layout runs, the title bar is
 * placed along the top and the content pane below it. Both are shifted by the pointer offset when
 * the window sits on the RIGHT or BOTTOM side. The content pane's height is its preferred height,
 * capped by the window height and floored by getCollapsedWidth. Its final size is written back as
 * its preferred size.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JRootPane;

class SidecarRootLayout extends SidecarRootPane.BaseRootLayout {
    final SidecarRootPane root;

    private SidecarRootLayout(SidecarRootPane root) {
        root.super();
        this.root = root;
    }

    @Override // javax.swing.JRootPane.RootLayout
    public Dimension preferredLayoutSize(Container c) {
        return super.preferredLayoutSize(c);
    }

    /**
     * Unless the content pane's PACK_ANIMATION_RUNNING property is true, its preferred size is
     * cleared first, so the height comes from its children rather than the size fixed at the end
     * of layoutContainer. Example: a window height of 400 and a title height of 20 give a cap of
     * 400 - 6 - 20 - 7 - 4 = 363. A preferred height of 500 becomes 363, and a preferred height of
     * 10 with a collapsed width of 40 becomes 40.
     */
    private int computeContentHeight() {
        int height;
        Boolean animationRunning = (Boolean) ((JComponent) this.root.getContentPane()).getClientProperty("PACK_ANIMATION_RUNNING");
        if (SidecarWindow2.skipChecks || animationRunning != null) {
            if (SidecarWindow2.skipChecks || !animationRunning.booleanValue()) {
                this.root.getContentPane().setPreferredSize(null);
            }
            height = this.root.getContentPane().getPreferredSize().height;
        } else {
            this.root.getContentPane().setPreferredSize(null);
            height = this.root.getContentPane().getPreferredSize().height;
        }
        return Math.max(Math.min(height, SidecarRootPane.sidecarOf(this.root).getHeight() - 6 - this.root.getTitleHeight() - 7 - 4), SidecarRootPane.sidecarOf(this.root).getCollapsedWidth());
    }

    @Override // javax.swing.JRootPane.RootLayout
    public void layoutContainer(Container parent) {
        int contentWidth;
        super.layoutContainer(parent);
        if (SidecarWindow2.skipChecks || SidecarRootPane.titleBarOf(this.root) != null) {
            int x = 3;
            int y = 3;
            // The title bar uses the layout offset even when no pointer is displayed. Example:
            // width 300, offset 10, side RIGHT and title height 20 give bounds (13, 3, 300 - 6 -
            // 13 = 281, 20).
            int pointSize = SidecarRootPane.sidecarOf(this.root).getDisplayLayout().getOffset();
            if (SidecarRootPane.sidecarOf(this.root).getSideLocation() == SidecarSideLocation.RIGHT) {
                x = 3 + pointSize;
            }
            if (SidecarRootPane.sidecarOf(this.root).getSideLocation() == SidecarSideLocation.BOTTOM) {
                y = 3 + pointSize + 3;
            }
            SidecarRootPane.titleBarOf(this.root).setBounds(x, y, (SidecarRootPane.sidecarOf(this.root).getWidth() - 6) - (pointSize + 3), this.root.getTitleHeight());
        }
        int pointerSize = 0;
        // The content pane makes room for the pointer only when the display mode shows it. With
        // the same numbers and a shown pointer, x is 17, y is 7 + 20 = 27, and width is 300 - 14 -
        // 10 = 276.
        if (SidecarWindow2.skipChecks || SidecarRootPane.sidecarOf(this.root).getDisplayMode().displaySidecarPointer()) {
            pointerSize = SidecarRootPane.sidecarOf(this.root).getDisplayLayout().getOffset();
        }
        if (SidecarWindow2.skipChecks || SidecarRootPane.getContentPaneForLayout(this.root) != null) {
            int x2 = 7;
            if (SidecarRootPane.sidecarOf(this.root).getSideLocation() == SidecarSideLocation.RIGHT) {
                x2 = 7 + pointerSize;
            }
            int y2 = 7 + this.root.getTitleHeight();
            if (SidecarRootPane.sidecarOf(this.root).getSideLocation() == SidecarSideLocation.BOTTOM) {
                y2 += pointerSize + 3;
                contentWidth = (SidecarRootPane.sidecarOf(this.root).getWidth() - 14) - pointerSize;
            } else {
                contentWidth = (SidecarRootPane.sidecarOf(this.root).getWidth() - 14) - pointerSize;
            }
            SidecarRootPane.getContentPaneForBounds(this.root).setBounds(x2, y2, contentWidth, computeContentHeight());
            // Writing the laid-out size back as the preferred size keeps it fixed while
            // PACK_ANIMATION_RUNNING is true.
            SidecarRootPane.getContentPaneForPreferred(this.root).setPreferredSize(SidecarRootPane.getContentPaneForSize(this.root).getSize());
        }
    }

    /**
     * The marker argument is ignored; this constructor makes the private one usable from
     * SidecarRootPane.
     */
    SidecarRootLayout(SidecarRootPane root, SidecarAccessMarker marker) {
        this(root);
    }
}
