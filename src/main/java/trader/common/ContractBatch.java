/*
 * Holds an ordered copy of a set of contracts that callers read by index. Both constructors copy
 * their input, so a later change to the caller's list or array does not change the batch.
 */
package trader.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.Contract;

/**
 * The contracts of a panel (e.g. the quote lines of an option trader), in their order, as handed
 * to it or saved from it.
 */
public class ContractBatch {
    private final List<Contract> contracts;

    public ContractBatch(List<? extends Contract> contracts) {
        this.contracts = new ArrayList<Contract>(contracts);
    }

    public ContractBatch(Contract[] contracts) {
        // Arrays.asList is backed by the caller's array, so it is copied again into an independent
        // list.
        this.contracts = new ArrayList<Contract>(Arrays.asList(contracts));
    }

    public int size() {
        return contracts.size();
    }

    public Contract get(int index) {
        return contracts.get(index);
    }
}
