/*
 * Summarises a tab as its title and the number of entries its collectEcs call adds to a fresh
 * Vector, printed like "title/3 ECs".
 */
package jutils.health;

import java.util.Vector;

import trader.tab.TabPanel;

public class TabSummary{
  private final String title;
  private final int ecCount;

  public TabSummary(final TabPanel aTab){
    title = aTab.getTitle();
    final Vector subscriptions = new Vector();
    aTab.collectEcs(subscriptions);
    ecCount = subscriptions.size();
  }

  @Override
  public String toString(){
    return title + "/" + ecCount + " ECs";
  }
}
