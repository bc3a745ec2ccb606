/*
 * An ordered list of contract definitions with no nulls or duplicates, held in a copy-on-write
 * list so it can be read and iterated while other threads change it.
 */
package jclient.prodchooser;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.ContractDefinition;

/**
 * The products (contract definitions) chosen for one use, in the order they were chosen; each is
 * kept once.
 */
public class ProductSelection {

    private final List<ContractDefinition> m_contracts = new CopyOnWriteArrayList<ContractDefinition>();

    public void add(ContractDefinition contract) {
        // Null and already-present contracts are ignored; presence is decided by equals.
        if (contract != null && !m_contracts.contains(contract)) {
            m_contracts.add(contract);
        }
    }

    public void remove(ContractDefinition contract) {
        m_contracts.remove(contract);
    }

    public void clear() {
        m_contracts.clear();
    }

    public int size() {
        return m_contracts.size();
    }

    public boolean isEmpty() {
        return m_contracts.isEmpty();
    }

    public Iterator<ContractDefinition> contractIterator() {
        // The iterator walks a snapshot taken when it is created, and it does not support remove.
        return m_contracts.iterator();
    }
}
