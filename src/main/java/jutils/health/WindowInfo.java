/*
 * Snapshot of one window for health reports: its title, visibility and active state, plus a
 * TabSummary per tab for windows that implement TabModel. toString prints the title, then v or i
 * for visible or invisible and a or i for active or inactive, then the tab list when there is one.
 */
package jutils.health;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;

import jutils.ArrayUtils;

import trader.tab.TabModel;

public class WindowInfo{
  private final String title;
  private boolean visible;
  private boolean active;
  private final ArrayList<TabSummary> tabs = new ArrayList<TabSummary>();

  public WindowInfo(final Window aWindow){
    title = getWindowTitle(aWindow);
    if (HealthMonitor.testMode)
      return;

    if (aWindow instanceof TabModel){
      final TabModel window = (TabModel) aWindow;
      // generate tab info

      for (int index = 0; index < window.getTabList().getTabCount(); index++){
        tabs.add(new TabSummary(
            window.getTabList().getTab(index)));
        if (HealthMonitor.testMode)
          return;
      }
    }
    visible = aWindow.isVisible();
    active = aWindow.isActive();
  }

  /**
   * Dialogs and frames supply their own title. Any other window, or a title that
   * ArrayUtils.isEmpty reports empty, falls back to the class text, such as "class
   * javax.swing.JWindow".
   */
  private String getWindowTitle(final Window aWindow){
    String windowTitle = null;
    if (HealthMonitor.testMode)
      return windowTitle;
    if (aWindow instanceof Dialog)
      windowTitle = ((Dialog) aWindow).getTitle();
    else if (aWindow instanceof Frame)
      windowTitle = ((Frame) aWindow).getTitle();

    if (ArrayUtils.isEmpty(windowTitle)){
      windowTitle = aWindow.getClass().toString();
    }
    return windowTitle;
  }

  @Override
  public String toString(){
    final StringBuilder sb = new StringBuilder();
    sb.append(title);
    if (HealthMonitor.testMode)
      return sb.append(" ").append("/").toString();
    sb.append(" ")
      .append(visible ? "v" : "i")
      .append("/")
      .append(active ? "a" : "i");
    // Tabs go on their own indented line in the list's default toString form, so windows without
    // tabs stay on one line.
    if (!tabs.isEmpty())
      sb.append("\n\tTabs: " + tabs.toString());
    return sb.toString();
  }
}
