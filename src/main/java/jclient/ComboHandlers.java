/*
 * Singleton factory of response handlers for combo requests. Both handlers take the first
 * definition of the server's answer, converted through the session's contract cache, and differ
 * only in where the combo goes.
 */
package jclient;

import elrelin.ChoiceList;
import elrelin.WindowContext;

/**
 * The handlers of the server's answers to combo requests: the combo contract goes to the user that
 * asked, or is applied to a combo target.
 */
public enum ComboHandlers {
    INSTANCE;

    /** The answered combo goes to the user (when the user takes contracts). */
    public ContractResponseHandler createHandler(ContractRequest request, ClientUser user, WindowContext context) {
        return response -> {
            Contract2 combo = firstContract(response);
            // Users that do not listen for contracts get nothing; a listener gets either the combo
            // or an error naming the request.
            if (user instanceof trader.common.data.ContractListener) {
                if (combo != null) {
                    ((trader.common.data.ContractListener) user).onContract(combo);
                } else {
                    ((trader.common.data.ContractListener) user).onError("No combo for " + request);
                }
            }
        };
    }

    /** The answered combo is applied to the target (a combo builder of it). */
    public ContractResponseHandler createTargetHandler(ContractRequest request, jalrorio.proxy.ComboTarget target, WindowContext context) {
        return response -> {
            Contract2 combo = firstContract(response);
            // With no combo in the answer, the target is left untouched.
            if (combo != null) {
                target.apply(new jalrorio.ComboBuilder(combo));
            }
        };
    }

    /** The session's contract of the answer's first definition; null when the answer has none. */
    private static Contract2 firstContract(elrelin.SecDefResponse response) {
        ChoiceList choices = response == null ? null : response.getSecDefs();
        // A null answer, a null list or an empty list all give null; definitions after the first
        // are ignored.
        return choices == null || choices.isEmpty() ? null : ClientApp.getInstance().getContractCache().toContract(choices.get(0));
    }
}
