/*
 * Adapts a combo build result to a ContractListener. The built definition and entry go to the
 * client's combo builder, and the resulting contract, or an error, reaches the listener.
 */
package jalrorio.data;

import jclient.ClientApp;
import jclient.Contract2;

import jalrorio.CalendarEntry;
import jalrorio.ComboBuildListener;

import elrelin.ContractDefinition;

import trader.common.data.ContractListener;

public class BestComboCallback implements ComboBuildListener {
  private final ContractListener listener;

  public BestComboCallback(final ContractListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBuilt(ContractDefinition builder, CalendarEntry entry) {
    int letter = ComboDataLoader.callCount;
    Contract2 contractData = ClientApp.getInstance().getComboBuilder().build(builder, entry);

    // With callCount zero, a null contract is reported as an error and any other contract goes to
    // onContract; with any other count, onError is called.
    if(letter == 0) {
      if(contractData == null) {
        this.listener.onError("can't construct best combo ec");
        return;
      }
      listener.onContract(contractData);
    }


    if(letter == 0) {
      return;
    }

    this.listener.onError("can't construct best combo ec");
  }

  public void reportError(String message) {
    if(listener != null) {

      listener.onError(message);
    }

  }
}
