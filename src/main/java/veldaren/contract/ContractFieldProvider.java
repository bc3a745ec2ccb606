package veldaren.contract;

import jclient.Contract2;
import jclient.ContractFieldTag;

/**
 * Decides which fields of a contract an editor lets the user change.
 */
public abstract class ContractFieldProvider {

    /**
     * The editable fields, given the contract being modified.
     */
    public abstract ContractFieldTag[] getFields(Contract2 modifiedBy);
}
