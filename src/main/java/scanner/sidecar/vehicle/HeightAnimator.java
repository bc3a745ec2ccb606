/*
 * Animates a component's height between 0 and 70 pixels to expand or collapse it, built on the
 * ComponentAnimator base. setExpanded picks the direction and starts playback. onStart sets the
 * starting size, makes the component visible and sets the sidecar window's vertical scroll bar to
 * never. Each frame interpolates the height and relays out the enclosing FieldPanel. onFinish sets
 * the final visibility and schedules a WindowPackTask through DelayedExecutor.
 */
package scanner.sidecar.vehicle;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarWindow2;

import jutils.thread.ComponentAnimator;

import trader.common.FontUtils;

import obtator.jutils.thread.DelayedExecutor;

public class HeightAnimator extends ComponentAnimator<JComponent> {
    private int startHeight, endHeight;
    private final int width;

    public HeightAnimator(int width, JComponent component) {
        super(component, 10, 25);
        this.width = width;
    }

    public void setExpanded(boolean expanded) {
        // Collapsing runs 70 to 0 and expanding runs 0 to 70, so comparing end with start height
        // alone tells onFinish the direction.
        startHeight = expanded ? 0 : 70;
        endHeight = expanded ? 70 : 0;
        playForward();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The component is hidden only after a collapse, so at height 0 it stops taking space; an
        // expand leaves it visible.
        if (endHeight < startHeight) {
            getComponent().setVisible(false);
        }
        else {
            getComponent().setVisible(true);
        }
        DelayedExecutor.runLater(50, new WindowPackTask(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
        getComponent().setPreferredSize(new Dimension(getComponent().getPreferredSize().width, startHeight));
        getComponent().setVisible(true);
        updateScrollPolicy(false);
    }

    private void updateScrollPolicy(boolean hide) {
        // Returns when the component is not yet in a window; the cast requires the window ancestor
        // to be a SidecarWindow2.
        SidecarWindow2 window = (SidecarWindow2) SwingUtilities.getWindowAncestor(getComponent());
        if (window == null) {
            return;
        }
        if (hide) {
            window.getSidecarContent().getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        else {
            window.getSidecarContent().getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        }
    }

    @Override
    protected void onFrame(double position) {
        // Linear interpolation. Collapsing from 70 at position 0.25 gives (int)(70 - 70*0.25) =
        // (int)52.5 = 52.
        int currentHeight = (int) (startHeight + (endHeight - startHeight) * position);
        // Frames use the constructor's width, while onStart kept the component's existing
        // preferred width.
        Dimension filterDimension = new Dimension(width, currentHeight);
        getComponent().setPreferredSize(filterDimension);
        FieldPanel fieldPanel = (FieldPanel) SwingUtilities.getAncestorOfClass(FieldPanel.class, getComponent());
        FontUtils.refreshLayout(fieldPanel);
    }
}
