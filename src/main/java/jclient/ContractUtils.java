/*
 * Static checks on contracts shared by order actions, such as whether sizes are whole numbers.
 */
package jclient;

import jfix.SecType;

/** Checks on contracts that several order actions share. */
public final class ContractUtils {

    private ContractUtils() {
    }

    /**
     * Whether sizes of the contract are whole units. Currencies, bonds, bills and crypto trade in
     * amounts (face value or fractions) instead.
     */
    public static boolean isIntegerSize(Contract2 contract) {
        // Where secTypeOf falls back to NONE, the size counts as whole units.
        SecType type = Contract2.secTypeOf(contract, SecType.NONE);
        return type != SecType.CASH && type != SecType.FX && type != SecType.BOND
                && type != SecType.BILL && type != SecType.CRYPTO;
    }
}
