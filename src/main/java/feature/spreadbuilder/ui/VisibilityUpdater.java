/*
 * Status listener that turns each tab status change into a layout refresh on the Swing event
 * thread, passing the tab's current compact-mode flag to the panel's refreshLayout. The panel also
 * queues it directly as a Runnable.
 */
package feature.spreadbuilder.ui;

import javax.swing.SwingUtilities;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

class VisibilityUpdater implements WintabStatusListener, Runnable {

  // CONSTRUCTOR

  VisibilityUpdater( SpreadBuilderPanel parent ) {
    this.panel = parent;
  }

  // PUBLIC METHODS

  @Override
  public void onStatusChange( WintabStatus event ) {
    SwingUtilities.invokeLater( this );
  }

  @Override
  public void run() {
    SpreadBuilderPanel.refreshLayoutFor( panel,
        SpreadBuilderPanel.getSpreadBuilder( panel ).getTab().getState().isCompactMode() );
  }

  // FIELDS

  final SpreadBuilderPanel panel;

}
