/*
 * A TimerTask that on every tick calls AbstractConnection.ping with the silence limit fixed when
 * the task was built; the timer that schedules it sets the tick rate.
 */
package obtator.jconnection;

import java.util.TimerTask;

/**
 * One tick of the ping timer of a connection.
 */
class PingTask extends TimerTask {

    private final AbstractConnection m_connection;
    private final long m_silenceLimit;

    PingTask(AbstractConnection connection, long silenceLimit) {
        m_connection = connection;
        m_silenceLimit = silenceLimit;
    }

    @Override
    public void run() {
        m_connection.ping(m_silenceLimit);
    }
}
