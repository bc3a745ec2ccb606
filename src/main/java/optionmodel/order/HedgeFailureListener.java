/*
 * Contract listener that also takes a failure notice, with a shared DEFAULT instance.
 */
package optionmodel.order;

import trader.common.data.ContractListener;

public interface HedgeFailureListener extends ContractListener {
   HedgeFailureListener DEFAULT = new NoOpFailureListener();

   void onFailure();
}
