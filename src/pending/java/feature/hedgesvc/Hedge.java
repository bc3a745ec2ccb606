package feature.hedgesvc;

import jclient.Contract2;

/**
 * A hedge the service placed or refused: the order it was asked for.
 */
public class Hedge {
    private final HedgeOrder m_order;

    public Hedge(HedgeOrder order) {
        m_order = order;
    }

    public Contract2 contract() {
        return m_order.getContract();
    }
}
