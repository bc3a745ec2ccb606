package feature.tape;

import static feature.tape.TapeEventObject.modeFlag;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

class TapeDataListener implements ContractUpdateCallback {
    /**
       Constructor 
       
       @param owner the tape controller
    */
    TapeDataListener( TapeController owner ) {
        this.owner = owner;
    }

    final TapeController owner;

    @Override
    public void onDataUpdated( Contract2 ict ) {
        // With modeFlag 0, a null contract is ignored. Otherwise the owner's host listener is
        // removed from the contract.
        if( modeFlag == 0 ){
            if( Contract2.isNull( ict) ) {
                return;
            }
        }
        ict.removeHostListener(TapeController.hostListenerOf(owner));
    }
}
