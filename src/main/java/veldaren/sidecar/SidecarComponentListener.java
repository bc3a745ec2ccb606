package veldaren.sidecar;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class SidecarComponentListener
  implements ComponentListener
{
  final SidecarController sidecar;
  
  SidecarComponentListener(SidecarController paramSidecarController)
  {
    sidecar = paramSidecarController;
  }
  
  /**
   * Any resize or move of the watched component repacks the sidecar.
   */
  @Override
  public void componentResized(ComponentEvent paramComponentEvent)
  {
    SidecarController.runPackSidecar(sidecar);
  }
  
  @Override
  public void componentMoved(ComponentEvent paramComponentEvent)
  {
    SidecarController.runPackSidecar(sidecar);
  }
  
  @Override
  public void componentShown(ComponentEvent paramComponentEvent) {}
  
  /**
   * Hiding the component fades the sidecar out. Nothing happens when there is no sidecar window.
   */
  @Override
  public void componentHidden(ComponentEvent paramComponentEvent)
  {
    SidecarWindow2 localSidecarWindow2 = SidecarController.getSidecarOf(sidecar);
    if (!SidecarWindow2.skipChecks)
    {
      if (localSidecarWindow2 == null) {
        return;
      }
      localSidecarWindow2 = SidecarController.getSidecarOf(sidecar);
    }
    localSidecarWindow2.showWithFade(false, false);
  }
}
