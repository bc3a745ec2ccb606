/*
 * Reacts to changes in a component tied to the sidecar controller. A resize or a move re-packs the
 * sidecar, and hiding the component fades the sidecar window out. Showing the component needs no
 * action.
 */
package veldaren.sidecar;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class SidecarComponentListener
  implements ComponentListener
{
  final SidecarController sidecar;
  
  SidecarComponentListener(SidecarController controller)
  {
    sidecar = controller;
  }
  
  @Override
  public void componentResized(ComponentEvent e)
  {
    SidecarController.runPackSidecar(sidecar);
  }
  
  @Override
  public void componentMoved(ComponentEvent e)
  {
    SidecarController.runPackSidecar(sidecar);
  }
  
  @Override
  public void componentShown(ComponentEvent e) {}
  
  @Override
  public void componentHidden(ComponentEvent e)
  {
    // When skipChecks is off, returns early if the controller has no sidecar window, so events
    // that arrive with no window present do nothing.
    SidecarWindow2 window = SidecarController.getSidecarOf(sidecar);
    if (!SidecarWindow2.skipChecks)
    {
      if (window == null) {
        return;
      }
      window = SidecarController.getSidecarOf(sidecar);
    }
    window.showWithFade(false, false);
  }
}
