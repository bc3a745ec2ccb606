/*
 * Turns two quote rows into a beta request and wraps each answer in a BetaResponse for the
 * caller's listener.
 */
package feature.hedging;

import jclient.QuoteRow;

/**
 * Asks the server how the first row's contract moves with the second's: the beta of the first
 * measured against the second.
 */
public class CorrelationRequester {
    /**
     * The Hedger is static, so every requester shares one pending map and one answer listener per
     * connection.
     */
    private static final Hedger HEDGER = new Hedger();

    public void requestCorrelation(QuoteRow first, QuoteRow second, BetaListener listener) {
        // Hedger takes the target first, so the second row is the benchmark and the first row is
        // the contract being measured.
        HEDGER.calculateBeta(second.getContract(), first.getContract(), new Relay(listener));
    }

    /** Hands the answer on to the listener. */
    private static final class Relay implements BetaResultCallback {
        private final BetaListener m_listener;

        Relay(BetaListener listener) {
            m_listener = listener;
        }

        @Override
        public void onBetaResult(BetaResult result) {
            m_listener.onBeta(new BetaResponse(result));
        }

        @Override
        public void onBetaRejected(BetaResult result) {
            m_listener.onFailure(new BetaResponse(result));
        }
    }
}
