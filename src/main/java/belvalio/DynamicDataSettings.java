/*
 * Holds a flag and a delay in milliseconds, both at their defaults (false and 0) until set.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved settings of dynamic market data: whether the dynamic data time is used, and how long the
 * reconnect of the market data farms is delayed, in milliseconds (0: no delay).
 */
public class DynamicDataSettings implements DontObfuscate {
    private boolean m_dynamicDataTime;
    private long m_reconnectDelay;

    public boolean isDynamicDataTime() {
        return m_dynamicDataTime;
    }

    public void setDynamicDataTime(boolean dynamicDataTime) {
        m_dynamicDataTime = dynamicDataTime;
    }

    /** @return the reconnect delay of the market data farms in milliseconds */
    public long getReconnectDelay() {
        return m_reconnectDelay;
    }

    /**
     * Any long is stored unchecked, so a negative delay is kept exactly as given.
     */
    public void setReconnectDelay(long reconnectDelay) {
        m_reconnectDelay = reconnectDelay;
    }
}
