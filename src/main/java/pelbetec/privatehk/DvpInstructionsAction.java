package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;


/**
 * Private hotkey that feeds a single FIX field, tag 9804 with value "a|b|c|d|e", through the app's
 * field processing.
 */
class DvpInstructionsAction extends PrivateHotkeyAction
{
  final SimulationMgr simulationMgr;

  DvpInstructionsAction(SimulationMgr simulationMgr, String name)
  {
    super(name);
    this.simulationMgr = simulationMgr;
  }

  @Override
  public void perform(ClientApp app, Component component) {
    // the DVP instructions field, handled as if the server had sent it
    jfix.FixMessage message = new jfix.FixMessage();
    message.set(9804, "a|b|c|d|e");
    getApp().processMessage(message);
  }
}
