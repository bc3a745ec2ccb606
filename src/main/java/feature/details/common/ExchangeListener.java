/*
 * Forwards each exchange notification to the owning ExchangeContext's model, which refreshes its
 * exchanges; the exchanges argument itself is not read.
 */
package feature.details.common;

import norrivio.algo.AlgoExchanges;

import jclient.AlgoExchangesListener;

/**
 * Exchanges listener used in ExchangeContext.
 *
 */
class ExchangeListener implements AlgoExchangesListener {

    final ExchangeContext owner;

    ExchangeListener(ExchangeContext owner) {
        this.owner = owner;
    }

    public void onExchange(AlgoExchanges exchanges) {
        ExchangeContext.getModel(owner).updateExchanges();
    }
}
