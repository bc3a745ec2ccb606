/*
 * When a combo is built, labels its definition with the stored description and turns it into a
 * contract through the contract cache. The contract goes to the user when the user is a
 * ContractListener; otherwise an error naming the spec and the user is logged.
 */
package jalrorio.data;

import elrelin.ContractDefinition;

import jclient.ClientApp;
import jclient.ClientUser;
import jclient.Contract2;

import jalrorio.CalendarEntry;
import jalrorio.ComboBuildListener;

import jfix.ComboSpec;

import trader.common.data.ContractListener;

/**
 * The combo an algo built for a page row: the combo contract (named by the description it was
 * asked with) goes to the row's client when it listens for contracts.
 */
class RowBuilder implements ComboBuildListener {
  private final ClientUser user;
  private final ComboSpec spec;
  private final String description;

  RowBuilder(ClientUser user, ComboSpec spec, String description) {
    this.user = user;
    this.spec = spec;
    this.description = description;
  }

  @Override
  public void onBuilt(ContractDefinition definition, CalendarEntry legs) {
    // A null description keeps the definition's own; the definition is changed in place before it
    // becomes a contract.
    if (description != null) {
      definition.setDescription(description);
    }
    Contract2 contract = ClientApp.getInstance().getContractCache().toContract(definition);
    if (user instanceof ContractListener) {
      ((ContractListener) user).onContract(contract);
    } else {
      jutils.ArrayUtils.logError("Combo " + spec + " built for " + user + ", which takes no contract");
    }
  }
}
