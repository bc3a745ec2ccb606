package optionmodel.order;

import jclient.Contract2;

/**
 * Single-method callback that receives a resolved contract.
 */
public interface ContractCallback {
   void onContract(Contract2 contract);
}
