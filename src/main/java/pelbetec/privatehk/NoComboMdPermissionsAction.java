/*
 * Forwards the hotkey's argument to the simulation manager's combo permission simulation and turns
 * any exception into a logged warning, so the hotkey itself never throws.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Private hotkey that passes its argument to simulateComboPermissions. Any exception is only
 * logged as a warning.
 */
class NoComboMdPermissionsAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    NoComboMdPermissionsAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      try
      {
        // The argument is passed as given; any exception from the manager ends up in the catch
        // below.
        this.simulationMgr.simulateComboPermissions(getArgument());
      }
      catch (Exception ex)
      {
        ArrayUtils.logWarning("Simulation of 'no MD permissions for COMBOs' failed:" + ex.getMessage());
      }
    }
  }
