package trader.option.combo;

import jclient.Contract2;

import trader.common.data.ContractListener;
import trader.common.data.ContractUpdateCallback;

/**
 * Forwards contract callbacks to a delegate only while this adapter is the listener the combo view
 * currently marks as active. Callbacks arriving on an adapter the view has since replaced are
 * dropped.
 */
class DataListenerAdapter implements ContractListener {
   final ContractUpdateCallback delegate;
   final OptionCombo comboView;
   
   DataListenerAdapter(OptionCombo comboView, ContractUpdateCallback delegate) {
      this.comboView=comboView;
      this.delegate=delegate;
   }

   /* @see trader.common.data.ContractListener#onContract(jclient.Contract2) */
   @Override
   public void onContract(Contract2 ec) {
      // Identity check against the view's current active listener.
      if ( this == OptionCombo.getActiveListener(comboView) ) {
         delegate.onContract(ec);
      }
   }

   /* @see trader.common.data.ContractListener#onError(java.lang.String) */
   @Override
   public void onError(String message) {
      if ( this == OptionCombo.getActiveListener(comboView) ) {
      }
   }
}
