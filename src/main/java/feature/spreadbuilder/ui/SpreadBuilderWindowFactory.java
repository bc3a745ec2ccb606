package feature.spreadbuilder.ui;

import jclient.TabbedWindow;

import belvalio.WindowConfiguration;

import jutils.ArrayUtils;

import trader.common.WindowSlot;
import trader.common.factory.ConfigurationListener;

/**
 * This class is a factory that is responsible for restoring window configurations for the
 * Spread Builder, where possible.
 */
class SpreadBuilderWindowFactory implements ConfigurationListener {

  // CONSTRUCTOR


  SpreadBuilderWindowFactory( SpreadBuilderModule module ) {
    this.owner = module;
  }

  // PUBLIC METHODS


  @Override
  public void restore( WindowConfiguration c, WindowSlot slot ) {
    // Only configurations marked open are restored, into a new tabbed window in the given slot.
    // Closed ones are only logged.
    if (SpreadBuilderTab.guard==0){if ( c.isOpen() ) {
      final TabbedWindow window = new TabbedWindow( owner.getClientApp(), slot, "Spread Builder" );

      owner.getClientApp().getWindowRestorer().restore( window, c );

    } else ArrayUtils.log( "Not restoring Spread Builder" );}
  }


  // FIELDS


  final SpreadBuilderModule owner;

}
