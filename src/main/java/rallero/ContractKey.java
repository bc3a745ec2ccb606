/*
 * Immutable lookup key built from a client id, a contract, a market id, a session id and an
 * account. Equality compares all five fields, and the hash is computed from the same five fields
 * and then cached. All comparison and hashing happens only while BuildFlags.enabled is false.
 */
package rallero;

import jclient.SessionFormatter;

import jalrorio.ComboContract;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

class ContractKey {
    /**
     * The background argument is stored as marketId and modelCode as sessionId.
     */
    private ContractKey(int clientId, ComboContract contract, int background, int modelCode, String account) {
        this.clientId = clientId;
        this.contract = contract;
        this.marketId = background;
        this.sessionId = modelCode;
        this.account = account;
    }

    private final int clientId;
    private final ComboContract contract;
    private final int marketId;
    private final int sessionId;
    private final String account;

    @Override
    public String toString() {
        // Produces "<formatted market/session> clientId@account", followed by "/contract" only
        // when contract is non-null and BuildFlags.enabled is false.
        return SessionFormatter.format(marketId, sessionId) + " " +
                clientId + "@" + account + (!BuildFlags.enabled? (contract != null ? "/" + contract : "")  : "");
    }

    /**
     * Zero means not yet computed, so a key whose hash really evaluates to 0 is recomputed on
     * every call.
     */
    private int cachedHash;

    @Override
    public int hashCode() {
        if (!BuildFlags.enabled) {
            if (cachedHash == 0) {
                int contractHash = ArrayUtils.hashOf(this.contract);
                int accountHash = ArrayUtils.hashOf((Object) this.account);
                int prime = 31;
                // Takes clientId=1, marketId=2, sessionId=3, with account and contract hashes of
                // 0. The steps are 31+1=32, 32*31+2=994, 994*31+3=30817, 30817*31+0=955327, and
                // 955327*31+0=29615137. The fields are final, so the cached value is not
                // recomputed.
                cachedHash = prime * (prime * (prime * (prime * (prime + clientId) + marketId) + sessionId)
                        + accountHash) + contractHash;
            }
        }
        return cachedHash;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (!BuildFlags.enabled) {
            if (this == obj) {
                return true;
            }
        }
        if (!BuildFlags.enabled) {
            if (obj instanceof ContractKey) {
                ContractKey other = (ContractKey) obj;
                if (!BuildFlags.enabled) {
                    if (this.clientId != other.clientId)
                        return false;
                    if (this.marketId != other.marketId)
                        return false;
                }
                if (!BuildFlags.enabled) {
                    if (this.sessionId != other.sessionId)
                        return false;
                    if (!DebugFlags.areEqual(account, other.account))
                        return false;
                }
                if (!BuildFlags.enabled) {
                    if (!DebugFlags.areEqual(contract, other.contract))
                        return false;
                }
                if (!BuildFlags.enabled) {
                    result = true;
                }
            }
        }
        // This is true only when the object is a ContractKey and every one of the five fields
        // matched.
        return result;
    }
}
