/*
 * A trade action that passes each firing on to the controller's onCheckMargin, so the control
 * holding it triggers a margin check.
 */
package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class CheckMarginAction extends TradeAction {

  CheckMarginAction( SpreadBuilderController controller,
                     String name ) {
    super( name );

    this.spreadBuilder = controller;
  }

  @Override
  public void actionPerformed( ActionEvent event ) {

    spreadBuilder.onCheckMargin();

  }


  final SpreadBuilderController spreadBuilder;
}
