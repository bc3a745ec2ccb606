package solleza.headtime;

import solleza.settings.TimeFlags;

import java.util.logging.Level;

import jclient.Contract2;

import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.DestroyableGroup;
import jutils.async.Callback;

class ConIdAdjustCallback implements Callback<Integer> {
  final Contract2 contract;
  final TimeFlags settings;
  final boolean useDefault;
  final Callback callback;
  final DestroyableGroup group;
  final HeadTimestampClient owner;

  ConIdAdjustCallback(HeadTimestampClient owner, Contract2 contract, TimeFlags settings, boolean useDefault, Callback callback, DestroyableGroup group) {
    this.owner = owner;
    this.contract = contract;
    this.settings = settings;
    this.useDefault = useDefault;
    this.callback = callback;
    this.group = group;
  }

  @Override
  public void onValue(Integer value) {
    // The head timestamp request is made with the adjusted conid, while the original contract
    // object is kept.
    // no adjustment history (a null conid) asks with the contract's own conid, as a failed one does
    HeadTimestampClient.delegateRequest(owner, contract, settings, useDefault, value != null ? value : contract.getConid(), callback, group);
  }

  @Override
  public void onError(Throwable e) {
    DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.WARNING, "ConAdj request failed", contract.getConid(), e);
    // A failed adjustment falls back to the contract's own conid, so the head timestamp request
    // still goes out.
    onValue(contract.getConid());
  }
}
