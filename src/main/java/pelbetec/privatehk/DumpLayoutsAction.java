/*
 * Prints each layout of the app's layout manager on its own line through its string form. It then
 * has the market data dump itself to TextDumper.DEFAULT and ends with a completion note.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import obtator.jutils.TextDumper;

/**
 * Private hotkey that writes the session's column layouts, one line each, and the farm engines'
 * state to the default text dumper.
 */
class DumpLayoutsAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    DumpLayoutsAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      for (jcolumn.Layout layout : app.getLayoutManager()) {
        output().println(layout);
      }
      app.marketData().dump(TextDumper.DEFAULT);
      // print rather than println, so no line break follows the note.
      output().print("Dump completed");
    }
  }
