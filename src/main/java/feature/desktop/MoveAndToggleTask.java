/*
 * Runnable that shifts the controller's desktop frames by (tx, ty) and then rearranges them. It
 * passes the inverse of its all flag as the second arrange argument, or the flag itself when
 * altFlow is set.
 */
package feature.desktop;

class MoveAndToggleTask implements Runnable {
    final DesktopWindowController controller;

    final int tx;

    final int ty;

    final boolean all;

    MoveAndToggleTask(DesktopWindowController desktopWindowController, int tx, int ty, boolean all) {
        this.controller = desktopWindowController;
        this.tx = tx;
        this.ty = ty;
        this.all = all;
    }

    @Override
    public void run() {
        DesktopWindowController.getDesktop(this.controller).getArranger().moveFrames(
                this.tx, this.ty);
        DesktopWindowController.getDesktop(this.controller).getArranger().arrangeFrames(false,
                DesktopContainer.altFlow ? this.all : !this.all);
    }
}
