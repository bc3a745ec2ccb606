/*
 * Base for following an animated open or close of a popup part.
 */
package qmor.additionalparams;

/**
 * Follows an animated opening or closing of a popup part: told when it starts, of its progress
 * from 0 to 1, and when it is closed.
 */
public abstract class PopupAnimationHandler {

    protected abstract void onOpen();

    public abstract void onProgress(double pct);

    protected abstract void close();

    /** Starts the animation: the handler's onOpen. */
    public final void start() {
        // start and finish are final, so subclasses cannot skip or reorder the open and close
        // steps; onProgress is called directly between them.
        onOpen();
    }

    /** Ends the animation: the handler's close. */
    public final void finish() {
        close();
    }
}
