package veldaren.sidecar;

import trader.common.FontUtils;

class SidecarRefreshTask
  implements Runnable
{
  final SidecarWindow2 window;
  final SidecarController sidecar;
  
  SidecarRefreshTask(SidecarController paramSidecarController, SidecarWindow2 paramSidecarWindow2)
  {
    sidecar = paramSidecarController;
    window = paramSidecarWindow2;
  }
  
  @Override
  public void run()
  {
    // Fonts are applied first, so updatePosition works from the window as it will now be drawn.
    FontUtils.applyFonts(window);
    window.updatePosition();
  }
}
