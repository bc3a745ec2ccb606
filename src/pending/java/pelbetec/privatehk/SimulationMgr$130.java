package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import obtator.jutils.TextDumper;

/**
 * Private hotkey that writes the market data, quote subscription and depth subscription state to
 * the default text dumper.
 */
class SimulationMgr$130 extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    SimulationMgr$130(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      app.marketData().dump(TextDumper.DEFAULT);
      app.connection().subscriptions().quotes().dump(TextDumper.DEFAULT);
      app.connection().subscriptions().depth().dump(TextDumper.DEFAULT);
      output().print("Dump completed");
    }
  }
