/*
 * Detaches the controller from its tab when the sidecar window reports windowClosed, which AWT
 * sends after the window has been disposed.
 */
package veldaren.sidecar;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SidecarWindowListener
  extends WindowAdapter
{
  final SidecarController sidecar;
  
  SidecarWindowListener(SidecarController controller)
  {
    sidecar = controller;
  }
  
  @Override
  public void windowClosed(WindowEvent e)
  {
    SidecarController.runDetachFromTab(sidecar);
  }
}
