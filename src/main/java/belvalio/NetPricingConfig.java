/*
 * Keeps the chosen type keys in a list that callers edit in place, and tests each contract against
 * that list.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import jxmlable.DontObfuscate;

/**
 * Saved net pricing settings: the security types (by key) whose prices are shown net of
 * commissions.
 */
public class NetPricingConfig implements DontObfuscate {
    private List<String> m_secTypes = new ArrayList<String>();

    public List<String> getSecTypes() {
        return m_secTypes;
    }

    /** Whether net pricing applies to the contract: its security type is one of those chosen. */
    public boolean affects(Contract2 contract) {
        // A null contract or a null security type gives false; the list must hold key() strings,
        // since those are what is compared.
        return contract != null && contract.getSecType() != null && m_secTypes.contains(contract.getSecType().key());
    }
}
