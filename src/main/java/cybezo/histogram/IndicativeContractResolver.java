package cybezo.histogram;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;
import jfix.ExchangeUtils;
import jfix.SecType;

import optionmodel.order.OptionEntry;
import optionmodel.order.PlaceholderOptionEntry;

import trader.common.data.ContractListener;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

/**
 * Resolves indicative contracts that may be used in place of a contract,
 * and caches them by conid.
 * <ul>
 *   <li>Checking eligibility (feature enabled, sec type eligibility)</li>
 *   <li>Retrieving indicative contracts asynchronously</li>
 *   <li>Description generation for UI display</li>
 * </ul>
 */
public class IndicativeContractResolver {

    /** Selects the test paths of the histogram classes; off in normal runs. */
    public static boolean isTestMode = false;

    
    /** Cache entry for an underlying that could not be resolved */
    public static final OptionEntry NO_CONTRACT_SENTINEL = new PlaceholderOptionEntry();
    
    /** Second cache sentinel, kept apart from {@link #NO_CONTRACT_SENTINEL} */
    public static final OptionEntry UNRESOLVED_SENTINEL = new PlaceholderOptionEntry();

    
    /** Maps conid -> resolved OptionEntry for caching */
    private Map<Integer, OptionEntry> contractsByConid = new HashMap<>();

    /** Cache entries of underlyings that are indices, and of underlyings that failed to resolve. */
    public static final OptionEntry INDEX_ENTRY = new PlaceholderOptionEntry();
    public static final OptionEntry ERROR_ENTRY = new PlaceholderOptionEntry();

    /** Underlyings resolved by UnderlyingContractListener, by contract key. */
    private Map<String, OptionEntry> underlyingsByKey = new HashMap<>();
    
    
    /**
     * Looked up on every call; nothing in this class holds the instance.
     */
    private static ClientApp clientApp() {
        return ClientApp.instance();
    }

    
    /**
     * Checks if the USESTKMD feature is enabled.
     * 
     * @return true if the feature is enabled
     */
    public boolean isFeatureEnabled() {
        // Most entry points check this before touching the cache, so turning the feature off
        // leaves cached entries in place but unused.
        return clientApp().getFeatures().isEnabled("USESTKMD");
    }

    
    // ========================================================================
    // ELIGIBILITY CHECKS (synchronous)
    // ========================================================================
   
    
    /**
     * Checks if a contract needs an indicative contract.
     * This is fully synchronous.
     */
    public boolean needsIndicative(Contract2 contract) {
        if (Contract2.isUndefined(contract)) {
            return false;
        }
        if (!contract.getDetails().hasAttribute("USESTKMD")) {
            return false;
        }
        if (isEligibleSecType(contract.getSecType())) {
            return false;
        }
        SecType secType = contract.getSecType();
        // Index contracts need one whatever the cache holds; the feature flag is not consulted
        // anywhere in this method.
        if (secType == SecType.IDX) {
            return true;
        }
        // For other sec types only an UNRESOLVED_SENTINEL cache entry means yes; an uncached conid
        // means no.
        if (contractsByConid.get(contract.getConid()) != UNRESOLVED_SENTINEL) {
            return false;
        }
        return true;
    }
    
    
    /**
     * Checks if the contract's pair uses an indicative contract.
     * This is fully synchronous.
     */
    public boolean isPairEligible(Contract2 contract) {
        if (Contract2.isUndefined(contract)) {
            return false;
        }
        if (!usesIndicative(contract.getConidExchangePair())) {
            return false;
        }
        return true;
    }
    
    
    /**
     * Checks if the subscriber will use a resolved/indicative contract.
     * 
     * @param optionPair The ConidExchangePair of the option being subscribed
     * @return true if the subscriber will use the indicative contract
     */
    public boolean usesIndicative(ConidExchangePair optionPair) {
        if (!isFeatureEnabled()) {
            return false;
        }
        
        // A null pair is looked up as if its conid were not cached.
        OptionEntry underlying = optionPair == null ? null : contractsByConid.get(optionPair.getConid());
        
        // Sentinels are compared by identity before isEmpty. NO_CONTRACT_SENTINEL counts as using
        // the indicative, and UNRESOLVED_SENTINEL does not.
        if (underlying == UNRESOLVED_SENTINEL) {
            return false;
        }
        
        return !OptionEntry.isEmpty(underlying) || underlying == NO_CONTRACT_SENTINEL;
    }
    
    
    // ========================================================================
    // CACHE ACCESS (synchronous)
    // ========================================================================
    
    
    /**
     * Looks up the cached entry for a contract.
     * 
     * @param contract The contract to look up
     * @return The cached OptionEntry, {@link OptionEntry#EMPTY} if there is none to use,
     *         or null if the conid is not cached
     */
    public OptionEntry lookupOptionEntry(Contract2 contract) {
        // Checked before the contract is touched, so the contract must be non-null only when the
        // feature is on.
        if (!isFeatureEnabled()) {
            return OptionEntry.EMPTY;
        }
        
        ConidExchangePair pair = contract.getConidExchangePair();
        // A null pair maps to EMPTY. An uncached conid gives null, which callers must tell apart
        // from EMPTY.
        OptionEntry entry = pair == null ? OptionEntry.EMPTY : contractsByConid.get(pair.getConid());
        // Both sentinels are hidden behind EMPTY so callers never receive a placeholder.
        if (entry == NO_CONTRACT_SENTINEL || entry == UNRESOLVED_SENTINEL) {
            return OptionEntry.EMPTY;
        }
        
        return entry;
    }

    
    // ========================================================================
    // DESCRIPTION GENERATION (synchronous)
    // ========================================================================
    
    
    /**
     * Generates an HTML-formatted description of the contract's cached underlying.
     * 
     * @param contract The contract to describe
     * @param keys The preference used for the market data checks
     * @return HTML description string, or null if no underlying information available
     */
    public String describeUnderlying(Contract2 contract, KeepAlivePreference keys) {
        OptionEntry entry = lookupOptionEntry(contract);
        if (OptionEntry.isEmpty(entry)) {
            return null;
        }
        
        // Output is <html>description[<p>warning]</html>.
        StringBuilder description = new StringBuilder()
            .append("<html>")
            .append(LabelKeys.UNDERLYING_DESCRIPTION.format(new String[] {
                    contract.getBaseSecType().displayName(), entry.getUnderlying().getDisplayName() }));
        
        String darkPoolWarning = "";
        // The warning needs market data enabled for the contract under keys and available for the
        // cached entry's contract under the same preference.
        if (contract.getMarketDataState().forPreference(keys).isEnabled()) {
            boolean isOptionDarkPool = entry.getContract().getMarketDataState().forPreference(keys).isAvailable();
            if (isOptionDarkPool) {
                darkPoolWarning = "<p>"
                        + LabelKeys.UNDERLYING_WARNING.format(new String[] { entry.getUnderlying().toString() });
            }
        }
        description.append(darkPoolWarning);
        description.append("</html>");
        
        return description.toString();
    }

    
    // ========================================================================
    // PRIVATE HELPERS
    // ========================================================================
    
    
    /**
     * Checks if a sec type is eligible for indicative contract processing.
     * Specific sec types other than STK are not eligible.
     */
    private boolean isEligibleSecType(SecType secType) {
        // True for every non-specific sec type and for STK, false for all other specific types.
        return !SecType.isSpecificType(secType) || secType == SecType.STK;
    }

    
    // ========================================================================
    // ASYNC CONTRACT RETRIEVAL
    // ========================================================================
    
    
    /**
     * Requests an indicative contract.
     * 
     * Behavior depends on the cached state:
     * <ul>
     *   <li>No indicative contract needed -> callback.onIndicativeContractNotRequired()</li>
     *   <li>Known unresolved -> callback.onFailure("Underlying not resolved")</li>
     *   <li>Needs resolution -> resolves the contract, then callback.onContract()</li>
     * </ul>
     * 
     * @param contract The contract with conid set
     * @param callback The callback for result notification
     */
    public void requestIndicative(Contract2 contract, ContractCallback callback) {
        // Pre-checks: empty contract, ineligible sec type or disabled feature -> not required
        if (Contract2.isEmpty(contract) || !isEligibleSecType(contract.getSecType()) || !isFeatureEnabled()) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        // A cached entry decides the outcome without consulting the contract cache or the sec-def
        // service.
        OptionEntry entry = contractsByConid.get(contract.getConid());
        
        if (entry != null) {
            // A remembered failure is reported again without retrying.
            if (entry == NO_CONTRACT_SENTINEL) {
                callback.onFailure("Underlying not resolved");
                return;
            }
            // A real entry resolves asynchronously, and the callback fires from the listener.
            if (!OptionEntry.isEmpty(entry) && entry != UNRESOLVED_SENTINEL) {
                entry.resolve(new ResolvedContractListener(this, callback));
                return;
            }
            // EMPTY or UNRESOLVED_SENTINEL: the caller goes on with its own contract.
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        // The own sec type was checked above, but this check uses the base sec type.
        if (!isUnresolvedRequirement(contract.getConidExchangePair(), contract.getBaseSecType())) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        requestIndicativeFor(contract.getConidExchangePair(), callback);
    }
    
    /**
     * Checks if an indicative contract is needed for the given option.
     */
    public boolean isIndicativeNeeded(ConidExchangePair optionPair, SecType optionType) {
        Contract2 optionContract = null;
        if (optionPair != null) {
            optionContract = clientApp().getContractCache().getContract(optionPair.getConid(),
                    optionPair.getExchange());
        }
        
        // True when the contract cache has nothing for the pair. The decision then falls back to
        // the pair and the caller-supplied sec type.
        boolean hasResolvedEc = Contract2.isEmpty(optionContract);
        
        if (!hasResolvedEc) {
            return needsIndicativeContract(optionContract);
        } else {
            return optionPair != null && isUnresolvedRequirement(optionPair, optionType);
        }
    }
    
    
    /**
     * Empty or ineligible contracts never need one. Otherwise the base sec type decides, not the
     * contract's own.
     */
    public boolean needsIndicativeContract(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return false;
        }
        if (!isEligibleSecType(contract.getSecType())) {
            return false;
        }
        return isUnresolvedRequirement(contract.getConidExchangePair(), contract.getBaseSecType());
    }
    
    
    /**
     * Checks if an indicative contract is needed for an option to be registered.
     */
    private boolean isUnresolvedRequirement(ConidExchangePair optionPair, SecType optionType) {
        if (!isFeatureEnabled()) {
            return false;
        }
        // Non-specific, set and spread types never need one.
        if (!SecType.isSpecificType(optionType)) {
            return false;
        }
        if (SecType.isOfSet(optionType) || optionType.isSpread()) {
            return false;
        }
        // Virtual exchanges never need one.
        if (ExchangeUtils.isVirtualExchange(optionPair.getExchange())) {
            return false;
        }
        
        // The cached answer matches usesIndicative: a real entry or NO_CONTRACT_SENTINEL gives
        // true, UNRESOLVED_SENTINEL gives false.
        OptionEntry entry = contractsByConid.get(optionPair.getConid());
        
        if (entry != null) {
            if (entry == UNRESOLVED_SENTINEL) {
                return false;
            }
            return !OptionEntry.isEmpty(entry) || entry == NO_CONTRACT_SENTINEL;
        }
        
        // From here optionPair must be non-null.
        Contract2 optionContract = clientApp().getContractCache().getContract(optionPair);
        
        if (Contract2.isEmpty(optionContract)) {
            // A contract not yet cached is assumed to need one so that the caller goes on to look
            // it up.
            return true;
        }
        
        return optionContract.getDetails().hasUnderlying();
    }
    
    
    /**
     * Requests an indicative contract for a pair, resolving its contract if needed.
     * 
     * <p>The callback is notified:
     * <ul>
     *   <li>onIndicativeContractNotRequired() - no indicative contract is needed</li>
     *   <li>onContract(contract) - the contract is ready</li>
     *   <li>onFailure(reason) - resolution failed</li>
     * </ul>
     * 
     * @param optionPair The pair to request the indicative for
     * @param callback The callback for contract/failure notification
     */
    public void requestIndicativeFor(ConidExchangePair optionPair, ContractCallback callback) {
        if (!isFeatureEnabled()) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        // optionPair must be non-null once the feature is on.
        OptionEntry entry = contractsByConid.get(optionPair.getConid());
        
        if (entry != null) {
            if (entry == NO_CONTRACT_SENTINEL) {
                callback.onFailure("Underlying not resolved");
                return;
            }
            if (!OptionEntry.isEmpty(entry) && entry != UNRESOLVED_SENTINEL) {
                // Same cache branches as requestIndicative, but results go through
                // ResolvedUnderlyingListener.
                entry.resolve(new ResolvedUnderlyingListener(this, callback));
                return;
            }
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        Contract2 optionContract = clientApp().getContractCache().getContract(optionPair);
        
        if (Contract2.isEmpty(optionContract)) {
            // Not in the contract cache: the sec-def service is asked, and ContractLookupHandler
            // continues the chain.
            clientApp().getSecDefService().request(optionPair, "IndicativeContract",
                    new ContractLookupHandler(this, callback, optionPair));
            return;
        }
        
        // An underlying is required, and the sec type must be non-specific or STK.
        if (!optionContract.getDetails().hasUnderlying() || (SecType.isSpecificType(optionContract.getSecType()) 
                && optionContract.getSecType() != SecType.STK)) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        if (!isEligibleSecType(optionContract.getSecType())) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        
        Contract2 indicative = optionContract.getIndicativeContract();
        // Built before the branch because both the immediate path and the deferred path report
        // through it.
        ContractListener listener = createListener(optionContract, callback);
                
        if (!Contract2.isEmpty(indicative)) {
            // An indicative already attached is delivered synchronously, on the calling thread.
            listener.onContract(indicative);
            return;
        }
        
        // Otherwise the resolve is handed to DebugFlags.execute instead of running inline, so the
        // callback may arrive after this method returns.
        DebugFlags.execute(new ContractRequestTask(this, optionContract, listener));
    }
    
    
    /**
     * Creates a contract listener for the indicative contract resolution.
     */
    private ContractListener createListener(Contract2 optionContract, ContractCallback callback) {
        return new IndicativeContractListener(this, optionContract, callback);
    }

    
    // ========================================================================
    // CONTRACT HELPERS
    // ========================================================================
    
    
    /**
     * Selects the appropriate contract for display/subscription purposes.
     */
    public Contract2 pickContract(Contract2 original, Contract2 resolved) {
        // An undefined original is returned as is. resolved is chosen only for an eligible
        // original that still requires an indicative.
        if (!Contract2.isUndefined(original)) {
            if (isEligibleSecType(original.getSecType())
                    && isUnresolvedRequirement(original.getConidExchangePair(), original.getBaseSecType())) {
                return resolved;
            }
        }
        return original;
    }
    
    
    /**
     * Checks if a contract needs an indicative contract and has a specific sec type.
     */
    public boolean isRequestable(Contract2 contract) {
        if (!needsIndicativeContract(contract)) {
            return false;
        }
        // Generic sec types that need one are still not requestable.
        if (SecType.isSpecificType(contract.getSecType())) {
            return true;
        }
        return false;
    }

    // Package access for the listener classes
    static boolean eligibleSecType(IndicativeContractResolver resolver, SecType secType) {
        // Static bridges let the helper classes in this package reach private members.
        return resolver.isEligibleSecType(secType);
    }

    static ContractListener listenerFor(IndicativeContractResolver resolver, Contract2 contract,
            ContractCallback callback) {
        return resolver.createListener(contract, callback);
    }

    static Map<String, OptionEntry> getUnderlyingCache(IndicativeContractResolver resolver) {
        return resolver.underlyingsByKey;
    }

    static Map contractMap(IndicativeContractResolver resolver) {
        // Returns the live cache, not a copy, so writes through it change the resolver's state.
        return resolver.contractsByConid;
    }
}
