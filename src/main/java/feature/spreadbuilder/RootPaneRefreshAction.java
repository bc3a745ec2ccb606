package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import trader.action.TradeAction;

/**
 * This class runs a given {@link Action} and then schedules a task on the
 * component's {@link JRootPane}, if it has one.
 */
final class RootPaneRefreshAction extends TradeAction {


  // CONSTRUCTOR


  RootPaneRefreshAction( Action action, JComponent component ) {
    this.action = action;
    this.component = component;
  }

  // PUBLIC METHODS


  @Override
  public void actionPerformed( ActionEvent event ) {
    // The wrapped action runs first, so the deferred repaint sees its effects.
    action.actionPerformed( event );
    final JRootPane root = component.getRootPane();
    // A component not yet inside a root pane gets no repaint. Otherwise the repaint is queued on
    // the event thread and runs after this event completes.
    if ( root != null )
      SwingUtilities.invokeLater( new ComponentRepaintTask( this, root ) );
  }


  final Action action;
  final JComponent component;
}
