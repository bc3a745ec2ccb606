/*
 * Prints the action's title and then a note that the dialog is unavailable, both with print rather
 * than println, so they land on one line.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Private hotkey that shows the New Features dialog, passing false to showNewFeaturesDialog.
 */
class NewFeaturesDialogAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    NewFeaturesDialogAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      output().print("Show New Features Dialog");
      // the program has no new-features dialog
      output().print(": not available in this session");
    }
  }
