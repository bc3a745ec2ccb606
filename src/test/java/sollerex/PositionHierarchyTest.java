/*
 * Builds PositionHierarchy trees from reflection proxies and checks how positions are grouped
 * under their underlyings and how emptied branches are pruned. Contract data comes from a
 * ContractSourceIf proxy, which reads the underlying chain from UNDERLYING and gives contract 20
 * the primary underlying 30. Positions are proxies that report a conid, a size and the "base"
 * scenario the tree is built for.
 */
package sollerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;

public class PositionHierarchyTest {

    /** Options 11 and 12 on stock 10; future 20 whose primary underlying is index 30. */
    private static final Map<Integer, Integer> UNDERLYING = Map.of(11, 10, 12, 10);

    /**
     * Each proxy passes only the method name and arguments to answer; a method it does not handle
     * gets null back, so proxied methods returning primitives must have a case.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(PositionHierarchyTest.class.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> answer.apply(method.getName(), args));
    }

    /**
     * Every call made on this source must pass a ContractID as its first argument, because the
     * conid is read from args[0] before the method name is checked.
     */
    private static final ContractSourceIf CONTRACTS = proxy(ContractSourceIf.class, (name, args) -> {
        int conid = ((ContractID) args[0]).getConid();
        switch (name) {
            case "getContractParam":
                // The nested parameter proxy answers only getUnderlyingConid: 11 and 12 give 10,
                // every other conid gives null, which ends the chain.
                return proxy(ContractParameterIf.class, (n, a) ->
                        "getUnderlyingConid".equals(n) && UNDERLYING.containsKey(conid) ? new ContractID(UNDERLYING.get(conid)) : null);
            case "getPrimaryInfo": return conid == 20 ? new PriceVarianceRelation(30, 1) : null;
            case "isPriceInvalidCategory": return false;
            default: return null;
        }
    });

    /**
     * hashCode and equals are answered by conid because a proxy routes those Object methods to the
     * handler too; without them a position would equal only its own proxy instance.
     */
    private static PositionIf position(int conid, int size) {
        return proxy(PositionIf.class, (name, args) -> {
            switch (name) {
                case "getConid": return new ContractID(conid);
                case "getSize": return BigDecimal.valueOf(size);
                case "getScenarioId": return "base";
                case "hashCode": return conid;
                case "equals": return args[0] instanceof PositionIf && ((PositionIf) args[0]).getConid().getConid() == conid;
                default: return null;
            }
        });
    }

    /**
     * Copies into a TreeSet, so the compared text is sorted and does not depend on the tree's set
     * order.
     */
    private static String ids(Set<ContractID> conids) {
        return new TreeSet<>(conids).toString();
    }

    /**
     * Risk analytics by underlying: positions hang under their underlying chain; a contract with a primary
     * underlying is grouped under a virtual node of it; a zero position is ignored; a sub-portfolio lists its subtree.
     */
    @Test
    public void positionsAreGroupedByUnderlying() {
        PositionHierarchy tree = new PositionHierarchy("base", CONTRACTS);
        tree.addPosition(position(11, 2));
        tree.addPosition(position(12, -1));
        tree.addPosition(position(20, 3));
        tree.addPosition(position(40, 0));

        // 11 and 12 chain up to stock 10, and 20 hangs under its virtual primary node 30, so the
        // roots are 10 and 30; 40 has size 0 and adds nothing.
        assertEquals("[10, 30]", ids(tree.getUltimateUnderConids()));
        assertEquals("[10, 20]", ids(tree.getGenericUnderlyingConids()));
        assertEquals("[10, 11, 12]", ids(tree.getConidSubSet(new ContractID(10))));
        assertEquals("[20, 30]", ids(tree.getConidSubSet(new ContractID(30))));
        // The invalid conid asks for the whole tree: every real node, 10, 11, 12 and 20, but not
        // the virtual 30.
        assertEquals("[10, 11, 12, 20]", ids(tree.getConidSubSet(ContractID.INVALID_CONID)));
        assertEquals("[11, 12, 20]", ids(tree.getPositionConids()));
        assertTrue(tree.hasPrimaryNode(new ContractID(30)) && !tree.hasNode(new ContractID(40)));
        assertEquals(2, tree.getSubtreePositions(new ContractID(10)).size());
    }

    /** Removing positions prunes the nodes left without position or children, up to the root. */
    @Test
    public void emptiedBranchesArePruned() {
        PositionHierarchy tree = new PositionHierarchy("base", CONTRACTS);
        tree.addPosition(position(11, 2));
        tree.addPosition(position(12, 1));
        tree.addPosition(position(20, 3));

        // After removing 11, node 10 stays because 12 still hangs under it.
        assertTrue(tree.removePosition(new ContractID(11)));
        assertEquals("[10, 12, 20]", ids(tree.getAllHierachyConids()));
        // Updating 12 to size 0 removes it, which leaves 10 without position or children, so 10 is
        // pruned as well; only 20 and its virtual root 30 remain.
        tree.updatePosition(position(12, 0));
        assertEquals("[20]", ids(tree.getAllHierachyConids()));
        assertEquals("[30]", ids(tree.getUltimateUnderConids()));
        assertFalse(tree.removePosition(new ContractID(11)));
        assertFalse(tree.isEmpty());
    }
}
