package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Private hotkey that shows the Last Used dialog, passing false to showLastUsedDialog.
 */
class SimulationMgr$135 extends PrivateHotkeyAction
  {
    final SimulationMgr familiar;

    SimulationMgr$135(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.familiar = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      output().print("Display Last Used Dialog");
      // the program has no last-used dialog
      output().print(": not available in this session");
    }
  }
