package obtator.iserver;

/**
 * Settings that a managing host sets for the connections of this process. When no host manages
 * it, the connections keep their own settings.
 */
public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private boolean m_managed;
    private boolean m_readerFlag;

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
}
