/*
 * Looks up analyst actions per contract. find is a default method that returns getIndicationType's
 * answer, so implementers need to supply only the two abstract methods.
 */
package feature.analystaction.data;

import java.util.List;

import jclient.Contract2;

/**
 * The analyst actions known for contracts.
 */
public interface AnalystData {

  /** The kind of the contract's latest analyst action; null when it had none. */
  ContractIndicationType getIndicationType(Contract2 contract);

  /** True when any of the contracts had an analyst action. */
  boolean hasIndication(List<Contract2> contracts);

  /** The analyst data of the contract (its indication); null when none is known. */
  default Object find(Contract2 contract) {
    return getIndicationType(contract);
  }
}
