/*
 * One setter; each implementer decides how a changed contract updates it.
 */
package trader.permticket.embed;

import jclient.Contract2;

/**
 * A view that takes the contract chosen elsewhere (e.g. the contract of a linked window).
 */
public interface ContractConsumer
{
  void setContract(Contract2 contract);
}
