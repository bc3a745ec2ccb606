/*
 * Scheduled by HeightAnimator once an animation finishes, so the layout settles around the
 * component's final size.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarWindow2;
import veldaren.zippy.CollapsiblePanel;

import trader.common.FontUtils;

// Refreshes the enclosing collapsible panel and packs the sidecar window.
class WindowPackTask implements Runnable {
    final HeightAnimator animation;

    WindowPackTask(HeightAnimator animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        Component ancestor = SwingUtilities.getAncestorOfClass(CollapsiblePanel.class, animation.getComponent());
        if (ancestor != null) {
            FontUtils.refreshLayout(ancestor.getParent());
            // Clearing the preferred size makes Swing compute it from the panel's content again
            // instead of keeping a fixed value.
            ancestor.setPreferredSize(null);
        }
        SidecarWindow2 window = (SidecarWindow2) SwingUtilities.getWindowAncestor(animation.getComponent());
        // Does nothing when the component has no window; the cast requires the window to be a
        // SidecarWindow2. Packing comes last, after the relayout, so the window fits the new
        // sizes.
        if (window == null) {
            return;
        }
        window.pack();

    }
}
