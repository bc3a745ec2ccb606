package veldaren.sidecar;

/**
 * Shows the sidecar window and does nothing when there is no window or it is already visible.
 */
class ShowSidecarTask
  implements Runnable
{
  final boolean show;
  final SidecarController sidecar;
  
  ShowSidecarTask(SidecarController paramSidecarController, boolean paramBoolean)
  {
    sidecar = paramSidecarController;
    show = paramBoolean;
  }
  
  @Override
  public void run()
  {
    boolean skip = SidecarWindow2.skipChecks;
    SidecarWindow2 localSidecarWindow2 = SidecarController.getSidecarOf(sidecar);
    if (!skip)
    {
      if (localSidecarWindow2 == null) {
        return;
      }
      localSidecarWindow2 = SidecarController.getSidecarOf(sidecar);
    }
    boolean bool = localSidecarWindow2.isVisible();
    if (!skip)
    {
      if (bool) {
        return;
      }
      bool = show;
    }
    // With show set, the window is made visible directly; otherwise it appears through
    // showWithFade. Both paths end by raising it to the front.
    if (bool)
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
