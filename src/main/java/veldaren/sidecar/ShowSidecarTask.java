/*
 * Runnable that brings the controller's sidecar window to the front. When skipChecks is off, it
 * does nothing if there is no window or the window is already visible. Otherwise it calls
 * setVisible when show is true, or fades the window in when show is false, and then raises the
 * window.
 */
package veldaren.sidecar;

class ShowSidecarTask
  implements Runnable
{
  final boolean show;
  final SidecarController sidecar;
  
  ShowSidecarTask(SidecarController controller, boolean show)
  {
    sidecar = controller;
    this.show = show;
  }
  
  @Override
  public void run()
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 window = SidecarController.getSidecarOf(sidecar);
    if (!skip)
    {
      if (window == null) {
        return;
      }
      window = SidecarController.getSidecarOf(sidecar);
    }
    boolean flag = window.isVisible();
    if (!skip)
    {
      if (flag) {
        return;
      }
      flag = show;
    }
    if (flag)
    {
      SidecarController.getSidecarOf(sidecar).setVisible(true);
      if (skip) {
        SidecarController.getSidecarOf(sidecar).showWithFade(true, false);
      }
    }
    else
    {
      SidecarController.getSidecarOf(sidecar).showWithFade(true, false);
    }
    SidecarController.getSidecarOf(sidecar).toFront();
  }
}
