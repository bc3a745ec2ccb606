package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixFieldMap;

/**
 * Private hotkey that feeds a single FIX field, tag 9804 with value "a|b|c|d|e", through the app's
 * field processing.
 */
class SimulationMgr$141 extends PrivateHotkeyAction
{
  final SimulationMgr simulationMgr;

  SimulationMgr$141(SimulationMgr simulationMgr, String name)
  {
    super(name);
    this.simulationMgr = simulationMgr;
  }

  @Override
  public void perform(ClientApp app, Component component) {
    FixFieldMap fields = new FixFieldMap();
    fields.put(new Integer(9804), "a|b|c|d|e");
    getApp().processFields(fields);
    // Notifications are refreshed after processing, so any change shows up.
    getApp().notifications().refresh();
  }
}
