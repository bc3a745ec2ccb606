package ia.var;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told the linked contracts that a ContractLinkCache.requestLinks call asked for, as they arrive.
 */
public interface ContractLinkListener {

    /** @param links the linked contract of each requested conid that has arrived */
    void onLinks(Map<Integer, ContractID> links);
}
