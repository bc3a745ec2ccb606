/*
 * Forwards every status change to the owner's refreshStyle, deferred through
 * DebugFlags.invokeLater.
 */
package feature.spreadbuilder.ui;

import obtator.jutils.DebugFlags;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * A spread builder panel's listener of its controller: each status change (its order, the combo)
 * restyles the panel's menu button for the controller's order. It does not refresh the combo: the
 * combo's refresh tells the controller, which would tell this listener again.
 */
class SlotInfo implements WintabStatusListener {
    final SpreadBuilderPanel3 owner;

    SlotInfo(SpreadBuilderPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChange(WintabStatus status) {
        // The status argument is never read: every change leads to the same restyle.
        DebugFlags.invokeLater(owner::refreshStyle);
    }
}
