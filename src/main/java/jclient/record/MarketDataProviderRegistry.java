/*
 * Maps each contract to the name of the provider that serves it. The map is a ConcurrentHashMap,
 * so feed threads and readers can use it at the same time. A contract that is absent from the map
 * has no provider.
 */
package jclient.record;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;

/**
 * Which market data provider (the farm that sends it) serves each contract of the session.
 */
public class MarketDataProviderRegistry {

    private final Map<Contract2, String> m_providers = new ConcurrentHashMap<Contract2, String>();

    public void setProvider(Contract2 contract, String provider) {
        // ConcurrentHashMap rejects null keys and values, so a null contract or a null provider
        // throws NullPointerException here.
        m_providers.put(contract, provider);
    }

    /** The provider of the contract, or null when none serves it. */
    public String getProvider(Contract2 contract) {
        // The null check keeps the map lookup from throwing, so a null contract simply reads as
        // having no provider.
        return contract == null ? null : m_providers.get(contract);
    }

    public boolean hasNoProvider(Contract2 contract) {
        return getProvider(contract) == null;
    }

    public void removeProvider(Contract2 contract) {
        if (contract != null) {
            m_providers.remove(contract);
        }
    }
}
