package jconnection.service;

/**
 * Where the data farms are: the market data farm and the historical data farm, each with its name,
 * host and port.
 */
public class FarmEndpoints {

    private final String m_mdFarm;
    private final String m_mdHost;
    private final int m_mdPort;
    private final String m_hmdsFarm;
    private final String m_hmdsHost;
    private final int m_hmdsPort;

    public FarmEndpoints(String mdFarm, String mdHost, int mdPort, String hmdsFarm, String hmdsHost, int hmdsPort) {
        m_mdFarm = mdFarm;
        m_mdHost = mdHost;
        m_mdPort = mdPort;
        m_hmdsFarm = hmdsFarm;
        m_hmdsHost = hmdsHost;
        m_hmdsPort = hmdsPort;
    }

    public String getMdFarm() { return m_mdFarm; }
    public String getMdHost() { return m_mdHost; }
    public int getMdPort() { return m_mdPort; }
    public String getHmdsFarm() { return m_hmdsFarm; }
    public String getHmdsHost() { return m_hmdsHost; }
    public int getHmdsPort() { return m_hmdsPort; }
}
