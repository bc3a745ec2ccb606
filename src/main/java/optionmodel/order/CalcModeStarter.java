/*
 * Change handler that attaches a new CalcModeListener to each calculation it is handed, in DIRECT
 * mode. It then schedules a CalcDeadlineTask through TaskQueue with a delay argument of 2000.
 */
package optionmodel.order;

import jclient.ChangeHandler;
import jclient.SelectionModel;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalculation;

import obtator.jutils.thread.TaskQueue;

class CalcModeStarter implements ChangeHandler {
   final SelectionModel order;

   final OrderModel model;

   CalcModeStarter(OrderModel model, SelectionModel order) {
      this.model = model;
      this.order = order;
   }

   @Override
   public void handle(OptionCalculation calculation) {
      OptionCalcListener listener = new CalcModeListener(this);
      calculation.addListener(listener, EquityOptionModel.CalculationMode.DIRECT);
      // Called directly once so the listener sees the calculation's current state without waiting
      // for a further update.
      listener.onCalculated(calculation);
      TaskQueue.schedule(2000, new CalcDeadlineTask(this, listener));
   }
}
