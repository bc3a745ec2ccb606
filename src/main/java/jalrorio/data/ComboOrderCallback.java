/*
 * Continues a combo order after a contract lookup. On success it sets the order's contract id to
 * the found contract's id, records the mapping from the combo's id in the data store and requests
 * the combo. On error it requests the combo with the order unchanged.
 */
package jalrorio.data;

import java.awt.Window;

import jclient.ClientUser;
import jclient.ComboContractRequest;
import jclient.Contract;
import jclient.Contract2;

import trader.common.data.ContractListener;

final class ComboOrderCallback implements ContractListener {
  final ClientUser connection;
  final ComboContractRequest order;
  final Window window;
  final ComboFactory comboFactory;
  final Contract combo;

  ComboOrderCallback(final ClientUser user, final ComboContractRequest order,
                     final Window w, final ComboFactory factory, final Contract combo) {

    this.connection = user;
    this.order = order;
    this.window = w;
    this.comboFactory = factory;
    this.combo = combo;
  }

  @Override
  public void onError(String message) {

    ComboOrderUtils.getConnection().requestCombo(connection, this.order,  ComboOrderUtils.contextFor(window),
      comboFactory);
  }

  @Override
  public void onContract(Contract2 contract) {
    // The recorded mapping lets a later submitCombo for the same combo look up the template stored
    // under the new id.
    order.setConId(contract.getConid());
    ComboOrderUtils.getConnection().getComboDataStore().getIntegerMap().put(combo.getConid(),
      contract.getConid());
    ComboOrderUtils.getConnection().requestCombo(connection, order,
      ComboOrderUtils.contextFor(window),
      comboFactory);
  }
}
