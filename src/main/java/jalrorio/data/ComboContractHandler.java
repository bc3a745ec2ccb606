/*
 * Turns a security-definition answer into exactly one listener call. That call is onError when the
 * answer or its choice list is missing or empty. Otherwise it is onContract with a contract for
 * the first definition, and any further definitions are ignored.
 */
package jalrorio.data;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractFactory;
import jclient.SecDefProcessor;

import trader.common.data.ContractListener;

/**
 * The server's answer to a combo request of the loader: the combo contract of its first definition
 * goes to the listener, or an error when the server named none. With refresh set, the contract is
 * made anew from the answer (and replaces what the session knew); else a known one is reused.
 */
class ComboContractHandler implements SecDefProcessor {
  private final ComboDataLoader loader;
  private final ContractListener listener;
  private final boolean refresh;

  ComboContractHandler(ComboDataLoader loader, ContractListener listener, boolean refresh) {
    this.loader = loader;
    this.listener = listener;
    this.refresh = refresh;
  }

  @Override
  public void process(SecDefResponse response) {
    // A null response is handled like an empty answer.
    ChoiceList choices = response == null ? null : response.getChoices();
    if (choices == null || choices.isEmpty()) {
      listener.onError("no combo contract");
      return;
    }
    // Only the first definition is used, in the order the choice list's iterator gives.
    ContractDefinition definition = choices.iterator().next();
    Contract2 contract;
    if (refresh) {
      // A new contract is built from the definition and put into the session's contract cache
      // before the listener gets it.
      contract = new ContractFactory().create(definition);
      ClientApp.getInstance().getContractCache().put(contract);
    } else {
      contract = ClientApp.getInstance().getContractCache().toContract(definition);
    }
    listener.onContract(contract);
  }
}
