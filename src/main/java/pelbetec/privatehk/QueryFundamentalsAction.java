/*
 * Takes the selection from the app argument, then asks getApp()'s fundamentals service for SUMMARY
 * data on the selected symbol. A new FundamentalsEventAdapter is built for each run and tied to
 * this action.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.types.FundamentalsType;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ContractRecord;

/**
 * Private hotkey that requests a summary fundamentals snapshot for the selected contract's symbol.
 * FundamentalsEventAdapter receives the result.
 */
class QueryFundamentalsAction extends PrivateHotkeyAction
  {
    final SimulationMgr simulationMgr;

    QueryFundamentalsAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
      ContractRecord record = app.selection().getSelected();
      // Only the symbol is sent, so records that share a symbol lead to the same request.
      FundamentalsEventAdapter listener = new FundamentalsEventAdapter(this);
      getApp().services().fundamentals().request(record.getSymbol(), FundamentalsType.SUMMARY, listener);
    }
  }
