/*
 * isRestricted is true exactly when Contract2.isEmpty says the contract is empty; nothing else
 * about the contract is checked.
 */
package feature.evrule;

import jclient.Contract2;

/**
 * Which contracts the economic value rule may be applied to.
 */
public class EvRuleSupport {
  /** guess: a missing or empty contract (Contract2.DEFAULT) has nothing the rule can value. */
  public static boolean isRestricted(Contract2 contract) {
    return Contract2.isEmpty(contract);
  }
}
