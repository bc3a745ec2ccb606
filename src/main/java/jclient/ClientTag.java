/*
 * An immutable wrapper of an int id whose equality, hash and text all come from the id alone, so
 * new ClientTag(-1) equals NONE.
 */
package jclient;

/**
 * The tag the client gave a market data request (the server answers with its own jccp.ServerTag);
 * NONE until one is given.
 */
public final class ClientTag {

    /**
     * Id -1 marks a request with no tag yet.
     */
    public static final ClientTag NONE = new ClientTag(-1);

    private final int m_id;

    public ClientTag(int id) {
        m_id = id;
    }

    public int getId() {
        return m_id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientTag && ((ClientTag) o).m_id == m_id;
    }

    @Override
    public int hashCode() {
        return m_id;
    }

    @Override
    public String toString() {
        return String.valueOf(m_id);
    }
}
