/*
 * Works in two asynchronous steps. createSpread only sends the symbol lookup. The callback,
 * onUnderlying, picks the underlying, pairs it with the future as two legs and has the calendar
 * entry build the combo. Every outcome reaches the listener, either through onError or through the
 * build.
 */
package feature.spread;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import jalrorio.CalendarEntry;
import jalrorio.ComboLeg;

import jclient.ClientApp;

import jfix.SecDefRequest;
import jfix.SecType;

import trader.common.data.ContractListener;

/**
 * Builds the spread of a strategy over a future (an EFP: the future against its underlying) and
 * asks the server for its combo contract. The underlying is looked up by symbol first; the combo
 * contract, or the reason there is none, goes to the listener.
 */
public final class SpreadBuilder {
    /** FIX Side codes of the legs: the underlying is bought, the future sold. */
    private static final char BUY = '1';
    private static final char SELL = '2';

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private SpreadBuilder() {
    }

    public static void createSpread(final ContractListener listener, final String strategy, final String underlyingSymbol,
            final ContractDefinition future, ClientApp.AccountSettings account) {
        ClientApp.getInstance().getRequestManager().requestContractDetails(SecDefRequest.forSymbol(underlyingSymbol, null),
                response -> onUnderlying(response, listener, strategy, future));
    }

    private static void onUnderlying(SecDefResponse response, ContractListener listener, String strategy, ContractDefinition future) {
        ContractDefinition underlying = null;
        // A null response or a null definition list ends in the not-found error below.
        ChoiceList found = response == null ? null : response.getSecDefs();
        // Defaults to STK when the future names no underlying type.
        SecType type = future.getUnderlyingSecType() != null ? future.getUnderlyingSecType() : SecType.STK;
        if (found != null) {
            // The first definition of the wanted type wins; later ones are ignored.
            for (ContractDefinition def : found) {
                if (type.equals(def.getSecType())) {
                    underlying = def;
                    break;
                }
            }
        }
        if (underlying == null) {
            listener.onError("no underlying " + type + " found for " + future.getSymbol());
            return;
        }
        CalendarEntry legs = new CalendarEntry();
        // guess: one future against its multiplier of the underlying, both routed to the strategy's exchange
        legs.add(new ComboLeg(underlying.getConid(), Math.max(1, future.getMultiplier()), BUY, strategy, underlying));
        legs.add(new ComboLeg(future.getConid(), 1, SELL, strategy, future));
        legs.buildContract(listener, false);
    }
}
