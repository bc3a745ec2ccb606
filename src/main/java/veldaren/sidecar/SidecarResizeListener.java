/*
 * Watches layout changes for the sidecar's tab, handling a resize the same way as a move. While
 * the sidecar is visible, a real change in the tab's bounds stores the new bounds and hides the
 * sidecar at once. If no sidecar is showing, it marks a restore as pending and restarts the hide
 * queue.
 */
package veldaren.sidecar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jutils.ArrayUtils;

class SidecarResizeListener
  extends ComponentAdapter
{
  final SidecarController sidecar;
  
  SidecarResizeListener(SidecarController controller)
  {
    sidecar = controller;
  }
  
  @Override
  public void componentResized(ComponentEvent e)
  {
    componentMoved(e);
  }
  
  @Override
  public void componentMoved(ComponentEvent e)
  {
    if (!SidecarWindow2.skipChecks)
    {
      if ((SidecarController.getSidecarOf(sidecar) != null) && 
        (SidecarController.getSidecarOf(sidecar).isVisible()))
      {
        // only react when the tab bounds really changed
        if (ArrayUtils.boundsEqual(SidecarController.getSavedBounds(sidecar), SidecarController.getTab(sidecar).getBounds())) {
          return;
        }
        // Saving the bounds before hiding means a later event with the same bounds returns early
        // instead of hiding again.
        SidecarController.setSavedBounds(sidecar, SidecarController.getTab(sidecar).getBounds());
        sidecar.hideSidecarNow();
        return;
      }
      SidecarController.setPendingRestore(sidecar, true);
    }
    SidecarController.getHideQueue(sidecar).restart();
  }
}
