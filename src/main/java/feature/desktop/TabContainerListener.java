/*
 * Passes every add and remove event of the container to TabBarPanel.rebuildTabsOf, whatever the
 * component, so the tabs are rebuilt in full each time.
 */
package feature.desktop;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Rebuilds the tab bar whenever a frame is added to or removed from the desktop.
 */
class TabContainerListener implements ContainerListener {

  final TabBarPanel bar;

  TabContainerListener(TabBarPanel bar) {
    this.bar = bar;
  }

  @Override
  public void componentAdded(ContainerEvent e) {
    TabBarPanel.rebuildTabsOf(bar);
  }

  @Override
  public void componentRemoved(ContainerEvent e) {
    TabBarPanel.rebuildTabsOf(bar);
  }
}
