/*
 * Runnable that re-evaluates the controller's market data subscription and then tells the tape's
 * status listeners that permissions changed.
 */
package feature.tape;

class MarketDataPermissionsTask implements Runnable {
    final TapeController controller;

    MarketDataPermissionsTask(TapeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TapeController.refreshMarketDataOf(this.controller);
        this.controller.fireEvent(TapeEvent.Type.MARKET_DATA_PERMISSIONS);
    }
}
