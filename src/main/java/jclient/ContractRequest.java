/*
 * A mutable holder of one contract id, zero until set; toString prints it as conId=<id>.
 */
package jclient;

/**
 * A request for the description of one contract, by its contract id.
 */
public class ContractRequest {

    private int m_conId;

    public int getConId() {
        return m_conId;
    }

    public void setConId(int conId) {
        m_conId = conId;
    }

    @Override
    public String toString() {
        return "conId=" + m_conId;
    }
}
