/*
 * Contract request tied to a RequestOwner: each symbol the base request sends is dispatched
 * through the owner's handler, with a null ClientUser and the owner as the last argument.
 */
package veldaren;

import jclient.ClientUser;
import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractRequest;

class OwnerContractRequest extends ContractRequest {

    final RequestOwner owner;

    OwnerContractRequest(RequestOwner owner, ContractComboBox input) {
        super(input);
        this.owner = owner;
    }

    @Override
    protected void send(String symbol) {
        RequestOwner.handlerOf(owner).dispatch(symbol, (ClientUser)null,owner);
    }
}
