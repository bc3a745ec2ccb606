/*
 * Label whose preferred, minimum and maximum sizes are one and the same. With state 0 the width
 * only grows to the widest size seen so far, and each time it grows the owning
 * ActivityColumnsModel is asked to schedule a refresh.
 */
package feature.activitymonitor.ui;

import java.awt.Dimension;

import javax.swing.JLabel;

class PreferredWidthLabel extends JLabel {

    private int maxWidth = 0;

    final ActivityColumnsModel owner;

    private PreferredWidthLabel(ActivityColumnsModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            // Width never shrinks below the widest size seen so far
            if (maxWidth >= size.width) {
                return new Dimension(maxWidth, size.height);
            }

            maxWidth = size.width;
        }

        ActivityColumnsModel.getRefreshScheduler(owner).scheduleRefresh(false);
        return size;
    }


    @Override
    public final Dimension getMaximumSize() {
        // Minimum and maximum both go through getPreferredSize, so layouts cannot stretch or
        // squeeze the label, and they can also update the stored width.
        return getPreferredSize();
    }


    @Override
    public final Dimension getMinimumSize() {
        return getPreferredSize();
    }


    /**
     * The extra argument is never read; this constructor only opens the private one to the
     * package.
     */
    PreferredWidthLabel(ActivityColumnsModel owner, Object access) {
        this(owner);
    }

}
