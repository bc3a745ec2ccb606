package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Raised when no position status is known for a contract id.
 */
final class MissingPositionStatusException extends Exception
{

    public MissingPositionStatusException(RowFilter rowfilter, ContractID contractid)
    {
        owner = rowfilter;
        super("Missing position status for conid " + contractid);
    }

    final RowFilter owner;
}
