package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contracts the server has described so far, by contract id. One id may be known on several
 * exchanges; the first one stored is the one getContract returns.
 */
public class ContractCache {

    private final Map<Integer, List<Contract2>> m_contracts = new HashMap<Integer, List<Contract2>>();

    public synchronized void put(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return;
        }
        List<Contract2> list = m_contracts.get(Integer.valueOf(contract.getConid()));
        if (list == null) {
            list = new ArrayList<Contract2>();
            m_contracts.put(Integer.valueOf(contract.getConid()), list);
        }
        if (!list.contains(contract)) {
            list.add(contract);
        }
    }

    /** The contract with this id, or the empty contract when it is not known. */
    public synchronized Contract2 getContract(int conid) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        return list == null || list.isEmpty() ? Contract2.EMPTY : list.get(0);
    }

    /** The contract with this id on this exchange, or the first one known for the id. */
    public synchronized Contract2 getContract(int conid, String exchange) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        if (list == null) {
            return Contract2.EMPTY;
        }
        for (Contract2 contract : list) {
            if (contract.getExchange().equals(exchange)) {
                return contract;
            }
        }
        return list.get(0);
    }

    /** Every contract known under this id (one per exchange). */
    public synchronized List<Contract2> getContracts(int conid) {
        List<Contract2> list = m_contracts.get(Integer.valueOf(conid));
        return list == null ? new ArrayList<Contract2>() : new ArrayList<Contract2>(list);
    }

    public synchronized boolean contains(Contract2 contract) {
        List<Contract2> list = Contract2.isEmpty(contract) ? null : m_contracts.get(Integer.valueOf(contract.getConid()));
        return list != null && list.contains(contract);
    }

    /** The stored instance equal to this contract, or the contract itself when none is stored. */
    public synchronized Contract2 lookup(Contract2 contract) {
        List<Contract2> list = Contract2.isEmpty(contract) ? null : m_contracts.get(Integer.valueOf(contract.getConid()));
        if (list != null) {
            int index = list.indexOf(contract);
            if (index >= 0) {
                return list.get(index);
            }
        }
        return contract;
    }
}
