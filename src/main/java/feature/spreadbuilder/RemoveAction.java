package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class RemoveAction extends TradeAction {

  RemoveAction( SpreadBuilderController controller, String name ) {
    super( name );

    spreadBuilder = controller;
  }


  /**
   * Removing calls the static checkPositionFor on the controller given at construction.
   */
  @Override
  public void actionPerformed( ActionEvent event ) {

    SpreadBuilderController.checkPositionFor( spreadBuilder );

  }


  final SpreadBuilderController spreadBuilder;
}
