/*
 * Runnable that reloads its listener's market data permissions and then fires the
 * delayed-permissions event on the listener's tape view.
 */
package feature.tape;

import feature.tape.TapeEvent.Type;

class DelayedPermissionsTask implements Runnable {
    /**
       Constructor 
       
       @param owner the permissions listener
    */
    DelayedPermissionsTask( MarketDataPermissionsListener owner ) {
        this.owner = owner;
    }

    final MarketDataPermissionsListener owner;

    @Override
    public void run() {
        MarketDataPermissionsListener.reloadPermissions(owner);
        owner.tapeView.fireEvent( Type.DELAYED_MARKET_DATA_PERMISSIONS );
    }
}
