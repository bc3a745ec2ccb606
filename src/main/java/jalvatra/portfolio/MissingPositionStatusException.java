/*
 * Checked exception that carries the RowFilter raising it, with a message naming the contract that
 * has no position status.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

final class MissingPositionStatusException extends Exception
{

    public MissingPositionStatusException(RowFilter filter, ContractID contractId)
    {
        owner = filter;
        super("Missing position status for conid " + contractId);
    }

    final RowFilter owner;
}
