/*
 * Runnable that fires the delayed market data permissions event on its listener's tape view,
 * without reloading permissions first.
 */
package feature.tape;

import feature.tape.TapeEvent.Type;

class PermissionsNotifyTask implements Runnable {
    /**
       Constructor 
       
       @param owner the permissions listener
    */
    PermissionsNotifyTask( MarketDataPermissionsListener owner ) {
        this.owner = owner;
    }

    final MarketDataPermissionsListener owner;

    @Override
    public void run() {
        owner.tapeView.fireEvent(Type.DELAYED_MARKET_DATA_PERMISSIONS );
    }
}
