/*
 * Holds the order's jfix.FixCommissionPolicy; unset reads as null through Attributes.
 */
package norrivio.attribs;

import norrivio.Attribute;

import jfix.FixCommissionPolicy;

/**
 * The commission policy an order is placed with (an order preset's choice, where commissions are enabled).
 */
public class CommissionPolicy extends Attribute<FixCommissionPolicy> {
    private static final long serialVersionUID = 1L;

    /**
     * The prototype Attributes reads and copies.
     */
    public static final CommissionPolicy INSTANCE = new CommissionPolicy();

    public CommissionPolicy() {
    }
}
