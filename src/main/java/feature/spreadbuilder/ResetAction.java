package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ResetAction extends TradeAction {

  ResetAction( SpreadBuilderController controller, String name ) {
    super( name );

    spreadBuilder = controller;
  }


  /**
   * Resetting calls the static cancelLegsFor on the controller given at construction.
   */
  @Override
  public void actionPerformed( ActionEvent event ) {

    SpreadBuilderController.cancelLegsFor( spreadBuilder );

  }


  final SpreadBuilderController spreadBuilder;
}
