/*
 * Runnable that animates a frame from its old bounds to its new bounds through the shared
 * BoundsAnimator instance.
 */
package feature.tape.ui;

import java.awt.Frame;
import java.awt.Rectangle;

import jclient.ClientApp2;

import veldaren.plaf.BoundsAnimator;

class FrameBoundsUpdater implements Runnable
{
    final Rectangle oldBounds;
    final Rectangle newBounds;
    final Frame frame;
    final TapeView owner;

    FrameBoundsUpdater(final TapeView owner, final Rectangle oldBounds, final Rectangle newBounds, final Frame frame) {
        super();
        this.owner = owner;
        this.oldBounds = oldBounds;
        this.newBounds = newBounds;
        this.frame = frame;
    }

    @Override
    public void run() {
        // The frame must be a ClientApp2: the cast throws ClassCastException for any other Frame
        // subclass.
        BoundsAnimator.getInstance().animate(oldBounds, newBounds, (ClientApp2) frame);
    }
}
