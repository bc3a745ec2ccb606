/*
 * Runnable that asks the owner's desktop pane to arrange its frames, passing true and the
 * minRequested flag fixed at construction.
 */
package feature.desktop;

/**
 * update the desktop's layout.
 */
class LayoutTask implements Runnable {
    final boolean minRequested;
    final DesktopOwner owner;

    LayoutTask(DesktopOwner owner, boolean minRequested) {
        this.owner = owner;
        this.minRequested = minRequested;
    }

    @Override
    public void run() {
        DesktopOwner.getDesktopPane(owner).arrangeFrames(true, minRequested);
    }
    
}
