/*
 * Pairs a contract with the window group whose selection moved to it.
 * GroupMember.groupContractChanged takes it, and both values are fixed at construction.
 */
package feature.group;

import belvalio.WindowGroup;
import jclient.Contract2;

/** The contract a window group's selection moved to. */
public class GroupContractEvent {
  private final Contract2 contract;
  private final WindowGroup group;

  public GroupContractEvent(Contract2 contract, WindowGroup group) {
    this.contract = contract;
    this.group = group;
  }

  public Contract2 getContract() {
    return contract;
  }

  public WindowGroup getGroup() {
    return group;
  }
}
