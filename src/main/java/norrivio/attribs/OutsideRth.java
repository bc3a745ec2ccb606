/*
 * Boolean attribute for filling outside regular hours, with a static check that compares a
 * contract's trading hours against its liquid hours.
 */
package norrivio.attribs;

import jclient.Contract2;

import norrivio.BooleanAttribute;

/**
 * Lets the order fill outside regular trading hours. A contract's price information shows its
 * hours outside the regular ones when its definition names trading hours beyond its liquid
 * (regular) hours.
 */
public class OutsideRth extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final OutsideRth TYPE = new OutsideRth();

    public OutsideRth() {
    }

    public static boolean isEnabled(Contract2 contract) {
        elrelin.ContractDefinition def = contract == null ? null : contract.getDefinition();
        // No contract, no definition, or null or empty trading hours gives false.
        if (def == null || def.getTradingHours() == null || def.getTradingHours().isEmpty()) {
            return false;
        }
        // A null liquid-hours value also gives true, since equals(null) is false.
        return !def.getTradingHours().equals(def.getLiquidHours());
    }
}
