/*
 * Handles a security-definition reply for a ContractSource. The conId and currency of the first
 * returned choice are looked up in the client's contract cache, and the match is passed to the
 * result callback. An empty choice list is treated like a reported error: it is logged with the
 * label and forwarded to the callback as an error.
 */
package feature.calendars;

import feature.calendars.content.ResultCallback;
import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefHandler;
import elrelin.SecDefResponse;

import jutils.ArrayUtils;

class SecDefCallback implements SecDefHandler {
  final ContractSource owner;
  final String label;
  final ResultCallback callback;

  SecDefCallback(final ContractSource owner, final String label, final ResultCallback callback) {
    this.owner = owner;
    this.label = label;
    this.callback = callback;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public void process(final SecDefResponse response) {
    final ChoiceList contracts = response.getChoices();
    if (contracts.isEmpty()) {
      onError("Empty response");
      return;
    }

    // Only the first choice is used, and any further matches are ignored.
    final ContractDefinition firstContract = contracts.get(0);
    final int conId = firstContract.getConId();
    final String currency = firstContract.getCurrency();
    callback.onResult(ContractSource.getClient().getContractService().getCache().lookup(conId, currency));
  }

  @Override
  public void onError(final String description) {
    ArrayUtils.logError("Unable to get '" + label + "' secdefs, reason: " + description);
    callback.onError(description);
  }
}
