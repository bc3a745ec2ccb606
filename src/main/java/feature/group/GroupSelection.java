/*
 * Records a selected contract with its window group. Both are set once in the constructor, and
 * nothing checks them for null.
 */
package feature.group;

import belvalio.WindowGroup;

import jclient.Contract2;

/**
 * What a window of a window group selected: the contract, and the group it was selected in.
 */
public class GroupSelection {
  private final Contract2 contract;
  private final WindowGroup group;

  public GroupSelection(Contract2 contract, WindowGroup group) {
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
