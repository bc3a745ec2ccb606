package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import obtator.jutils.DumpWriter;

/**
 * Private hotkey that writes the market data, quote subscription and depth subscription state to
 * the default dump writer.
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
      app.marketData().dump(DumpWriter.DEFAULT);
      app.connection().subscriptions().quotes().dump(DumpWriter.DEFAULT);
      app.connection().subscriptions().depth().dump(DumpWriter.DEFAULT);
      output().print("Dump completed");
    }
  }
