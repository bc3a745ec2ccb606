/*
 * Runnable that reapplies the application fonts to a sidecar window and then has the window update
 * its position.
 */
package veldaren.sidecar;

import trader.common.FontUtils;

class SidecarRefreshTask
  implements Runnable
{
  final SidecarWindow2 window;
  final SidecarController sidecar;
  
  SidecarRefreshTask(SidecarController controller, SidecarWindow2 window)
  {
    sidecar = controller;
    this.window = window;
  }
  
  @Override
  public void run()
  {
    FontUtils.applyFonts(window);
    window.updatePosition();
  }
}
