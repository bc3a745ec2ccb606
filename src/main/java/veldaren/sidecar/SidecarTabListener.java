/*
 * Ties the sidecar to one tab. Selecting a different tab hides the sidecar at once, while
 * selecting this tab or any tab update refreshes it. Removing this tab detaches the controller
 * from it, and added tabs are ignored.
 */
package veldaren.sidecar;

import trader.tab.TabListener;
import trader.tab.TabModel;
import trader.tab.TabPanel;

class SidecarTabListener
  implements TabListener
{
  final TabPanel tab;
  final SidecarController sidecar;
  
  SidecarTabListener(SidecarController controller, TabPanel tab)
  {
    sidecar = controller;
    this.tab = tab;
  }
  
  @Override
  public void tabAdded(TabModel frame, TabPanel panel) {}
  
  @Override
  public void tabSelected(TabModel frame, TabPanel panel)
  {
    if (!SidecarWindow2.skipChecks)
    {
      if (panel != tab)
      {
        sidecar.hideSidecarNow();
        return;
      }
      sidecar.refreshSidecar();
      return;
    }
    sidecar.hideSidecarNow();
  }
  
  @Override
  public void tabRemoved(TabModel frame, TabPanel panel)
  {
    // Compares identity, so only this exact panel instance triggers the detach.
    if (panel == tab) {
      SidecarController.runDetachFromTab(sidecar);
    }
  }
  
  @Override
  public void tabUpdated(TabModel frame, TabPanel panel)
  {
    sidecar.refreshSidecar();
  }
}
