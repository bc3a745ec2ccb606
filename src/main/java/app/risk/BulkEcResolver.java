/*
 * Resolves a set of conids to session contracts in one bulk request, with follow-up rounds driven
 * by BulkSecDefHandler. That handler fills the shared maps through the static accessors and
 * validate methods, and finally calls onSecDefContentReady. Failures are collected per conid with
 * a reason code. Every definition received becomes a session contract, and the failure map goes to
 * onBulkEcResolved.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import elrelin.ContractDefinition;
import elrelin.PricingInfo;
import elrelin.PricingLeg;
import jclient.ClientApp;
import jclient.Logger;
import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecType;

/**
 * Resolves many contracts at once: asks the server for the definitions of their conids in one bulk
 * request (BulkSecDefHandler takes the replies and asks again for underlyings and basket legs not
 * yet known), files each definition by security type, makes the session's contracts from them, and
 * tells onBulkEcResolved which conids failed and why.
 */
abstract class BulkEcResolver {
    /** The exchange asked for when any exchange will do. */
    static final String ANY_EXCHANGE = "ANYEXCH";

    protected final Logger logger;
    /**
     * A LinkedHashSet drops duplicate conids and keeps them in the order they were given.
     */
    private final Set<Integer> requested = new LinkedHashSet<Integer>();
    private final Set<Integer> received = new HashSet<Integer>();
    private final Map<SecType, Map<Integer, ContractDefinition>> definitions = new HashMap<SecType, Map<Integer, ContractDefinition>>();
    /**
     * Maps a missing leg's conid to the basket waiting for it. A leg shared by two baskets keeps
     * only the basket filed last.
     */
    private final Map<Integer, PricingInfo> pendingBaskets = new HashMap<Integer, PricingInfo>();
    private final Map<Integer, ConidFailureCode> failed = new HashMap<Integer, ConidFailureCode>();

    BulkEcResolver(Logger logger, Collection<ContractID> contractIds) {
        this.logger = logger;
        for (ContractID id : contractIds)
            requested.add(id.getConid());
    }

    protected abstract void onBulkEcResolved(Map<Integer, ConidFailureCode> failedConids);

    /** Sends the bulk request for every requested conid. */
    protected void sendQuery() {
        ArConidExchangePair pairs = new ArConidExchangePair();
        for (Integer conid : requested)
            pairs.add(new ConidExchangePair(conid.intValue(), ANY_EXCHANGE));
        // The handler gets a copy of the requested set, so its later changes do not alter
        // requested, which onSecDefContentReady checks.
        ClientApp.getInstance().getSecDefService().requestBulkSecDefs(pairs, new BulkSecDefHandler(this, new HashSet<Integer>(requested)));
    }

    /** Every reply is in: the session's contracts are made from the definitions, failures are told. */
    void onSecDefContentReady() {
        // Contracts are made for every definition received, including baskets that are marked
        // incomplete below.
        for (Map<Integer, ContractDefinition> byConid : definitions.values())
            for (ContractDefinition def : byConid.values())
                ClientApp.getInstance().getContractCache().toContract(def);
        // Conids never received get NO_DEFINITION, unless an earlier step already gave them a
        // reason.
        for (Integer conid : requested)
            if (!received.contains(conid) && !failed.containsKey(conid))
                failed.put(conid, ConidFailureCode.NO_DEFINITION);
        // Marks every definition whose pricing info is the very object of a basket still waiting
        // for a leg. If leg 7 of basket B never came, B's definition gets BASKET_INCOMPLETE,
        // replacing any earlier code.
        for (PricingInfo basket : pendingBaskets.values())
            for (Map<Integer, ContractDefinition> byConid : definitions.values())
                for (ContractDefinition def : byConid.values())
                    if (def.getPricingInfo() == basket)
                        failed.put(def.getConId(), ConidFailureCode.BASKET_INCOMPLETE);
        if (logger != null && !failed.isEmpty())
            logger.log("IA: bulk ec failed for " + failed);
        onBulkEcResolved(failed);
    }

    private ContractDefinition findDefinition(int conid) {
        // Searches the per-type maps in turn and returns the first definition found for the conid,
        // whatever its type.
        for (Map<Integer, ContractDefinition> byConid : definitions.values()) {
            ContractDefinition def = byConid.get(conid);
            if (def != null)
                return def;
        }
        return null;
    }

    static Map<Integer, ContractDefinition> getDefinitionMap(BulkEcResolver r, SecType type) {
        // Creates the type's map on first use, so callers can always put into the result.
        return r.definitions.computeIfAbsent(type, k -> new HashMap<Integer, ContractDefinition>());
    }

    static Set<Integer> getReceivedConids(BulkEcResolver r) {
        return r.received;
    }

    static Map<Integer, PricingInfo> getPendingBaskets(BulkEcResolver r) {
        return r.pendingBaskets;
    }

    /** An underlying not yet received is asked for in the next round. */
    static void validateUnderlying(BulkEcResolver r, ContractDefinition def, Set<Integer> unresolved) {
        int underlying = def.getUnderlyingConid();
        // Only positive underlying conids that are neither received nor already in the contract
        // cache are asked for again.
        if (underlying > 0 && !r.received.contains(underlying) && ClientApp.getInstance().getContractCache().getContract(underlying) == null)
            unresolved.add(underlying);
    }

    /** A definition sent for another conid than asked leaves the asked conid failing. */
    static void validateConid(BulkEcResolver r, ContractDefinition def, int conid, Set<Integer> unresolved) {
        // A conid of zero or less marks the definition's own conid NO_DEFINITION. A positive conid
        // clears any failure recorded for it.
        if (conid <= 0)
            r.failed.put(def.getConId(), ConidFailureCode.NO_DEFINITION);
        else
            r.failed.remove(conid);
    }

    /** A basket waits for the definitions of its legs; those not yet received are asked for. */
    static void validateBasket(BulkEcResolver r, ContractDefinition def, Set<Integer> unresolved) {
        PricingInfo basket = def.getPricingInfo();
        if (basket == null)
            return;
        for (int i = 0; i < basket.getLegCount(); i++) {
            PricingLeg leg = basket.getLeg(i);
            // Excluded legs and legs already holding a definition need nothing.
            if (leg.isExcluded() || leg.getDefinition() != null)
                continue;
            ContractDefinition legDef = r.findDefinition(leg.getConid());
            if (legDef != null) {
                // A leg found among the received definitions is attached at once. Only legs still
                // missing make the basket wait.
                leg.setDefinition(legDef);
            } else {
                r.pendingBaskets.put(leg.getConid(), basket);
                unresolved.add(leg.getConid());
            }
        }
    }
}
