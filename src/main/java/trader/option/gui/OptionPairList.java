/*
 * An OptionPairList is a ContractList with nothing added, so the chain code can name pair lists by
 * type while every list operation stays the ContractList one.
 */
package trader.option.gui;

import jclient.ContractList;

/**
 * Option pairs (the call and the put of one strike) in row order, as a chain's pair table takes
 * them in a batch (trader.option.data.OptionPairTable.addPairsFrom): the option pair list of the
 * session (jclient.ContractList) under the name the chain code gives it.
 */
public class OptionPairList extends ContractList
{
  private static final long serialVersionUID = 1L;
}
