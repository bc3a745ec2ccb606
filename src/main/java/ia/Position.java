/*
 * Holds an account's position in a contract as fixed values, and offers a rounding helper for
 * sizes built by adding fractions.
 */
package ia;

import jalrotor.def.AccountSpec;

/**
 * A position of an account: the contract it is in, its size (negative when short) and whether
 * the user may adjust it.
 */
public class Position {

    /** Sizes are kept to this many decimals, so sums of fractional sizes show no float noise. */
    private static final double SIZE_SCALE = 1e6;

    private final AccountSpec m_account;
    private final ContractKey m_contractKey;
    private final double m_size;
    private final boolean m_adjustable;

    public Position(AccountSpec account, ContractKey contractKey, double size, boolean adjustable) {
        m_account = account;
        m_contractKey = contractKey;
        // The size is stored as given; callers apply roundSize themselves when the size comes from
        // sums.
        m_size = size;
        m_adjustable = adjustable;
    }

    /** The size with the float noise of sums taken off (to six decimals). */
    public static double roundSize(double size) {
        // Scales to millionths, rounds to a whole number and scales back: 0.1 + 0.2 gives
        // 0.30000000000000004, times 1e6 rounds to 300000, giving 0.3. Math.round clamps at the
        // long range, so sizes beyond about 9.2e12 are clamped.
        return Math.round(size * SIZE_SCALE) / SIZE_SCALE;
    }

    public AccountSpec accountSpec() {
        return m_account;
    }

    public ContractKey contractKey() {
        return m_contractKey;
    }

    public int conid() {
        // Needs a non-null contract key.
        return m_contractKey.getConid();
    }

    public int getConid() {
        return conid();
    }

    public double size() {
        return m_size;
    }

    public boolean isAdjustable() {
        return m_adjustable;
    }

    @Override
    public String toString() {
        return "Position[" + m_account + " " + m_contractKey + " " + m_size + "]";
    }
}
