/*
 * Forwards the hotkey argument to the manager's no-data permission simulation and logs any
 * exception as a warning, so the hotkey itself never throws.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Private hotkey that passes its argument to simulateNoDataPermission. Any exception is only logged
 * as a warning.
 */
class NoMdPermissionsAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    NoMdPermissionsAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      try
      {
        // The argument is passed as given; parsing it is left to the manager.
        this.simulationMgr.simulateNoDataPermission(getArgument());
      }
      catch (Exception ex)
      {
        ArrayUtils.logWarning("Simulation of 'No MD permissions' failed:" + ex.getMessage());
      }
    }
  }
