/*
 * Single yes/no eligibility check, extended by PriceBar and implemented by AbstractEligible.
 */
package solleza.data;

public interface Eligible
{ public boolean isEligible(); }
