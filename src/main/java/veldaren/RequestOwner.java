/*
 * Base of a symbol lookup's requester: it carries the handler that runs the lookup and receives
 * the resulting choices.
 */
package veldaren;

import elrelin.ChoiceList;

import jclient.ClientUser;

/**
 * Who asks for the contracts of a symbol typed into a contract box (OwnerContractRequest): its
 * handler sends the lookup and hands the contracts found back to it.
 */
public abstract class RequestOwner {

    private final SymbolRequestHandler handler;

    protected RequestOwner(SymbolRequestHandler handler) {
        this.handler = handler;
    }

    /**
     * Package-level accessor, so classes of this package reach the handler without a public
     * getter.
     */
    static SymbolRequestHandler handlerOf(RequestOwner owner) {
        return owner.handler;
    }

    /** The contracts found for a symbol this owner asked for, for the user named (null: none). */
    public abstract void onChoices(ClientUser user, ChoiceList choices);
}
