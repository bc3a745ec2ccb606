/*
 * Requires an argument of exactly eight characters. It writes that argument by reflection into the
 * daily lineup object taken from the app features, and then calls apply on that object. Failures
 * are logged rather than shown.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Field;

import jclient.ClientApp;
import jclient.login.DailyLineupInfo;

import jutils.ArrayUtils;

/**
 * Private hotkey that overrides the daily lineup date with an eight-character yyyyMMdd argument,
 * for example 20120612.
 */
class DailyLineupDateAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    DailyLineupDateAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // A missing argument prints the prompt and leaves the lineup untouched.
      if (!ArrayUtils.isNotEmpty(getArgument()))
      {
        output().print("Please enter yyyyMMdd (20120612)");
        return;
      }
      // Only the length is checked. The characters themselves are not validated as a date.
      if (getArgument().length() != 8)
      {
        output().print("Please enter yyyyMMdd (20120612)");
        return;
      }
      try
      {
        // The message shows the argument in upper case, but the stored value is the argument
        // exactly as entered.
        output().print("Daily Lineup date -> " + getArgument().toUpperCase());
        DailyLineupInfo lineup = getApp().features().dailyLineup();
        // The date is written by reflection into the first declared String field of the lineup
        // object. The result therefore depends on the order of field declarations.
        Field[] fields = lineup.getClass().getDeclaredFields();
        for (Field field : fields)
        {
          if (!field.getType().equals(String.class)) {
            continue;
          }
          field.setAccessible(true);
          field.set(lineup, getArgument());
          // The name of the field that received the value is printed, which shows which field the
          // declaration order picked.
          output().print("Updated field:" + field.getName());
          // only the first String field takes the date
          break;
        }
        // The lineup is applied after the field is set, even if no String field was found.
        lineup.apply();
      }
      catch (Exception ex)
      {
        // Any failure, for example from reflection or from apply, is only logged. No further
        // message reaches the output.
        ArrayUtils.logError(ex);
        return;
      }
    }
  }
