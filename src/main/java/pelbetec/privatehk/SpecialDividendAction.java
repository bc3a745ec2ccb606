/*
 * Adds a special dividend of 0.6 to the derived dividend schedule of the selected contract and
 * recalculates the schedule. It stops without output when private mode is not allowed, nothing is
 * selected, the security type allows no dividends, or there is no schedule.
 */
package pelbetec.privatehk;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ContractRecord;

import jutils.ArrayUtils;
import jutils.TradingTime;

import optionmodel.Expiry;

/**
 * Private hotkey that adds a special dividend of 0.6 to the selected contract's derived schedule.
 */
class SpecialDividendAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    SpecialDividendAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      if (!app.access().isPrivateModeAllowed()) {
        return;
      }
      // Uses the application's selection, not the source component.
      ContractRecord record = app.selection().getSelected();
      if (record == null)
      {
        ArrayUtils.logWarning("select ec");
        return;
      }

      // Stops silently if the security type does not allow dividends or no schedule exists.
      if (!record.getSecurityType().allowsDividends(record)) {
        return;
      }
      DerivedSchedule schedule = 
        getApp().dividends().scheduleFor(record.getContract());
      if (schedule == null) {
        return;
      }
      // The calendar starts at the current time in the trading time zone, so the 30 days count
      // from now in that zone.
      java.util.GregorianCalendar payDate = new java.util.GregorianCalendar(TradingTime.getTimeZone());
      payDate.add(java.util.Calendar.DAY_OF_MONTH, 30);
      // The payment is dated 30 days after the current trading time. The final true flag is passed
      // unchanged.
      schedule.addPayment(new DividendPayment(0.6D, 
        new Expiry(payDate), 
        null, 
        null, 
        null, 
        true));
      // The schedule is recalculated after adding the payment, so the new entry takes effect.
      schedule.recalculate();
      // The confirmation goes to the log, not to the action's output.
      ArrayUtils.logInfo("fake special dividend added");
    }
  }
