/*
 * Tab listener that, when a tab is ready, casts it to SpreadBuilderTab and calls onTabableReady,
 * and logs the message when a tab fails; any other TabPanel type fails the cast.
 */
package feature.spreadbuilder.ui;

import jutils.ArrayUtils;

import trader.tab.TabPanel;
import trader.tab.TabableListener;

class SpreadBuilderTabListener implements TabableListener {

  SpreadBuilderTabListener( SpreadBuilderModule module ) {
    this.module = module;
  }

  // overrides TabableListener


  @Override
  public void tabReady( TabPanel tab ) {
    SpreadBuilderTab spreadTab = (SpreadBuilderTab) tab;

    spreadTab.onTabableReady();

  }


  @Override
  public void tabFailed( String message ) { ArrayUtils.log( message ); }


  final SpreadBuilderModule module;
}
