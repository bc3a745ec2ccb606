/*
 * Change handler that adds the listener held in the shared CalcContext to every calculation it
 * receives, in DIRECT calculation mode.
 */
package optionmodel.order;

import jclient.ChangeHandler;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalculation;

class DirectCalcModeSetter implements ChangeHandler {
   final CalcContext context;

   DirectCalcModeSetter(CalcContext context) {
      this.context = context;
   }

   @Override
   public void handle(OptionCalculation calculation) {
      calculation.addListener(this.context.listener, EquityOptionModel.CalculationMode.DIRECT);
   }
}
