/*
 * Gathers the distinct security types of the orders handed to it into a list owned by the caller,
 * ignoring orders whose contract is blank. The list holds SecType values, despite its name.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.SecType;

import jutils.SelectionListener;

import trader.common.ContractSource;

class ContractCollector implements SelectionListener<SelectionModel> {
  final ContractSource owner;

  final List orders;

  ContractCollector(ContractSource contractSource, List orders) {
    super();
    owner = contractSource;
    this.orders = orders;
  }

  @Override
  public void collect(SelectionModel order) {
    // Blank contracts are skipped and types added only when EntryContext.flags is zero; any other
    // value adds nothing.
    if (EntryContext.flags != 0) {} else if (Contract2.isBlank(order.getContract())) return;
    Contract2 contract = order.getContract();
    SecType secType = contract.getSecType();
    boolean contains = orders.contains(secType);
    // The contains check keeps duplicates out: two orders of the same type add that type once.
    if (EntryContext.flags == 0) if (!contains) orders.add(secType);
  }
}
