/*
 * Process-wide settings held in one eagerly made instance. The managed flag and the reader stop
 * flag sit behind the instance's lock. The single sign-on flag lives in a nested holder with a
 * volatile field, so it can be read and set without that lock.
 */
package obtator.iserver;

/**
 * Settings that a managing host sets for the connections of this process. When no host manages
 * it, the connections keep their own settings.
 */
public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Single sign-on as the managing host sets it: when enabled, the content services take the
     * session's sign-on instead of asking for their own; off unless the host turns it on.
     */
    public static class SsoConfig {

        private volatile boolean m_enabled;

        public boolean isEnabled() {
            return m_enabled;
        }

        public void setEnabled(boolean enabled) {
            m_enabled = enabled;
        }
    }

    private boolean m_managed;
    private boolean m_readerFlag;
    /**
     * Final and made with the instance, so getSsoConfig hands it out without locking and every
     * caller shares the same holder.
     */
    private final SsoConfig m_ssoConfig = new SsoConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isManaged() {
        return m_managed;
    }

    public synchronized void setManaged(boolean managed) {
        m_managed = managed;
    }

    /** The stop flag of the socket readers while managed. */
    public synchronized boolean getReaderFlag() {
        return m_readerFlag;
    }

    public synchronized void setReaderFlag(boolean flag) {
        m_readerFlag = flag;
    }

    /** The single sign-on settings of the host. */
    public SsoConfig getSsoConfig() {
        return m_ssoConfig;
    }
}
