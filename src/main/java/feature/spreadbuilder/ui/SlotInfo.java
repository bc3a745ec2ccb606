package feature.spreadbuilder.ui;

import obtator.jutils.DebugFlags;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/** A spread builder panel's listener of its controller: each status change refreshes the panel's spread. */
class SlotInfo implements WintabStatusListener {
    final SpreadBuilderPanel3 owner;

    SlotInfo(SpreadBuilderPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChange(WintabStatus status) {
        DebugFlags.invokeLater(new RefreshTask(owner));
    }
}
