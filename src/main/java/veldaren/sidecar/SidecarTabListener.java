package veldaren.sidecar;

import trader.tab.TabListener;
import trader.tab.TabModel;
import trader.tab.TabPanel;

class SidecarTabListener
  implements TabListener
{
  final TabPanel tab;
  final SidecarController sidecar;
  
  SidecarTabListener(SidecarController paramSidecarController, TabPanel paramTabPanel)
  {
    sidecar = paramSidecarController;
    tab = paramTabPanel;
  }
  
  @Override
  public void tabAdded(TabModel paramTabModel, TabPanel paramTabPanel) {}
  
  /**
   * Selecting any other tab hides the sidecar at once; selecting its own tab refreshes it.
   */
  @Override
  public void tabSelected(TabModel paramTabModel, TabPanel paramTabPanel)
  {
    if (!SidecarWindow2.skipChecks)
    {
      if (paramTabPanel != tab)
      {
        sidecar.hideSidecarNow();
        return;
      }
      sidecar.refreshSidecar();
      return;
    }
    sidecar.hideSidecarNow();
  }
  
  /**
   * Only removal of the tab this sidecar belongs to detaches it.
   */
  @Override
  public void tabRemoved(TabModel paramTabModel, TabPanel paramTabPanel)
  {
    if (paramTabPanel == tab) {
      SidecarController.runDetachFromTab(sidecar);
    }
  }
  
  /**
   * Updates to any tab refresh the sidecar, not only updates to its own tab.
   */
  @Override
  public void tabUpdated(TabModel paramTabModel, TabPanel paramTabPanel)
  {
    sidecar.refreshSidecar();
  }
}
