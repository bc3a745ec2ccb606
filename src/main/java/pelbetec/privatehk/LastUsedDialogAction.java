/*
 * Prints a fixed message in two print calls and opens no dialog.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Private hotkey that shows the Last Used dialog, passing false to showLastUsedDialog.
 */
class LastUsedDialogAction extends PrivateHotkeyAction
  {
    final SimulationMgr familiar;

    LastUsedDialogAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.familiar = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      // Both parts use print, not println, so no line break follows the message; a newline-flushed
      // stream may hold it until a later flush.
      output().print("Display Last Used Dialog");
      // the program has no last-used dialog
      output().print(": not available in this session");
    }
  }
