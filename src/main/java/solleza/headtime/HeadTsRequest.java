/*
 * Records one head timestamp request, fixed at construction and read back through package-private
 * getters.
 */
package solleza.headtime;

import jclient.Contract2;

import solleza.store.StoreKey;
import solleza.xml.RequestInfo;

/**
 * A request for the head timestamp of a contract: its conid and contract, the store key the
 * answer is kept under, and the request info answers are matched by.
 */
class HeadTsRequest {
    private final int m_conId;
    private final Contract2 m_contract;
    private final StoreKey m_key;
    private final RequestInfo m_info;

    HeadTsRequest(int conId, Contract2 contract, StoreKey key, RequestInfo info) {
        m_conId = conId;
        m_contract = contract;
        m_key = key;
        m_info = info;
    }

    int getConId() {
        return m_conId;
    }

    /** @return the request info the answer is matched by */
    RequestInfo getInfo() {
        return m_info;
    }

    /** @return the key the answer is stored under */
    StoreKey getKey() {
        return m_key;
    }

    @Override
    public String toString() {
        // Joins all four fields for logging; the contract, key and info print through their own
        // toString, and a null field prints as null.
        return "HeadTsRequest conid=" + m_conId + " " + m_contract + " " + m_key + " " + m_info;
    }
}
