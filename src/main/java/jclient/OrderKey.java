/*
 * Holds one server order id, set once in the constructor and only read afterwards.
 */
package jclient;

/** The key of an order on the server; id 0 stands for no order. */
public final class OrderKey {

    private final long m_id;

    public OrderKey(long id) {
        m_id = id;
    }

    public long getId() {
        return m_id;
    }
}
