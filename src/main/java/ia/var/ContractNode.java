/*
 * Lets tree code walk contracts top-down: each node gives its contract id and the nodes below it.
 */
package ia.var;

import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A contract in a tree of contracts and their underlyings: its contract and the contracts that
 * hang under it (whose underlying it is).
 */
public interface ContractNode {

    ContractID getNodeConid();

    List<ContractNode> getChildren();
}
