/*
 * Holds one reported execution as five read-only values, set once by the constructor; the side is
 * a char code, and size and price are doubles stored as given, without checks.
 */
package app.risk;

/**
 * An execution the server reported: the account it was made in, the contract's id, its side
 * (FIX Side code), size and price.
 */
public class ExecutionUpdate {
    private final String m_account;
    private final int m_conid;
    private final char m_side;
    private final double m_size;
    private final double m_price;

    public ExecutionUpdate(String account, int conid, char side, double size, double price) {
        m_account = account;
        m_conid = conid;
        m_side = side;
        m_size = size;
        m_price = price;
    }

    public String getAccount() { return m_account; }
    public int getConId() { return m_conid; }
    public char getSide() { return m_side; }
    public double getSize() { return m_size; }
    public double getPrice() { return m_price; }
}
