/*
 * Wraps a base Contract2 in a new contract built from the base's five identity fields, so keys,
 * equals and hashes match the base; other base fields are not carried over.
 */
package jclient;

/**
 * A contract shown in place of another, its base contract (the one orders and linked windows get):
 * it has the base's conid, symbol, type, exchange and currency.
 */
public class CompositeContract extends Contract2 {

    private final Contract2 m_base;

    public CompositeContract(Contract2 base) {
        super(base.getConid(), base.getSymbol(), base.getSecType(), base.getExchange(), base.getCurrency());
        m_base = base;
    }

    public Contract2 getBaseContract() {
        return m_base;
    }

    @Override
    public boolean isComposite() {
        return true;
    }
}
