/*
 * Checks that private mode is allowed, then tells the output that there is no SLB monitor to
 * blink.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Private hotkey that pushes a blink to the SLB monitor.
 */
class SlbBlinkAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    SlbBlinkAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // Checks the permission on the ClientApp singleton rather than the app argument.
      if (!ClientApp.getInstance().access().isPrivateModeAllowed())
      {
        // Refuses with a message and does nothing more when private mode is not allowed.
        output().print("Push SLB blink private hotkey is not allowed");
        return;
      }
      // the program has no securities-lending monitor to blink
      output().print("No SLB monitor in this session");
    }
  }
