/*
 * Holds one socket to the peer in a private copy of the config, plus the threads around it.
 * connectSocket opens the socket, starts a daemon pump into a fresh SocketData and then calls
 * onConnected; setSocketReader swaps the thread that consumes that data. onSessionStarted installs
 * the session reader, lets writeLine through and runs the queued start tasks; startPing then
 * schedules a PingTask that calls ping. Every teardown goes through closeSocket, which clears the
 * socket, output, session flag, readers and ping under the lock, so only one caller goes on to log
 * the event and call onDisconnect.
 */
package obtator.jconnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import obtator.jutils.AppLogger;
import obtator.teltelio.AuthenticationHandler;

/**
 * A connection to the server over one socket. A pump thread copies what the socket delivers into
 * the shared SocketData; the installed socket reader (the auth dispatcher while authenticating,
 * the session reader afterwards) handles it. After the session has started, a ping line goes out
 * every interval; a connection that hears nothing for five intervals (at least 5 s) is dropped
 * with NO_PING_RESPONSE.
 *
 * The session protocol is lines of tag=value fields separated by '|', ending with a newline;
 * tag 35 is the message type (1 test request, 0 heartbeat).
 */
public abstract class AbstractConnection implements AuthenticationHandler {

    /**
     * 131072 bytes, the capacity given to every SocketData this class makes.
     */
    private static final int SOCKET_BUFFER_SIZE = 131072;

    private final ConnectionConfig m_config;
    /**
     * Told of each connect and close; clearSession resets it and updateReconnectDelay asks it for
     * the next wait.
     */
    private final ConnectionDelayCalculator m_delays = new ConnectionDelayCalculator();
    /**
     * Replaced by a fresh buffer on every connect, so data from an earlier socket never mixes with
     * the new one; closeSocket closes the current one.
     */
    private SocketData m_socketData = new SocketData("Socket", SOCKET_BUFFER_SIZE);
    private Socket m_socket;
    private OutputStream m_out;
    private SocketReaderThread m_reader;
    private Thread m_pump;
    private Timer m_pingTimer;
    private SocketReaderThread m_sessionReader;
    /**
     * True from onSessionStarted until closeSocket or clearSession; while it is false, writeLine
     * refuses lines and runWhenSessionStarted queues its tasks.
     */
    private boolean m_sessionStarted;
    /**
     * Tasks waiting for the session to start; onSessionStarted copies and clears the list under
     * the lock, then runs them outside it.
     */
    private final List<Runnable> m_sessionStartTasks = new ArrayList<Runnable>();
    /**
     * Volatile because the pump thread writes it in received and the ping timer thread reads it in
     * ping without taking the lock.
     */
    private volatile long m_lastReceived;
    private boolean m_reconnectEnabled = true;
    /**
     * Picks the socket type in connectSocket; it starts from the initial config and setSslEnabled
     * keeps it in step with the config.
     */
    private boolean m_sslEnabled;
    private int m_reconnectDelay;
    private String m_protocolName = "";
    private String m_description = "";

    protected AbstractConnection(ConnectionConfig initialConfig) {
        // Copied so that later calls to setServerHost or setServerPort change only this connection
        // and not the caller's config.
        m_config = initialConfig.copy();
        m_sslEnabled = initialConfig.isSsl();
    }

    /** Milliseconds a connection waits by default for its socket and the first answer. */
    private static final int DEFAULT_WAIT_MILLIS = 5000;

    /** Milliseconds to wait for the socket to connect and for the first answer. */
    protected int getInitialWaitInterval() {
        return DEFAULT_WAIT_MILLIS;
    }

    /** The socket is up; the connection starts its authentication. */
    public abstract void onConnected();

    /**
     * The application on top of this connection is to shut down. A connection that only fetches
     * something (no application runs on it) is just closed; ServerConnection shuts its
     * application down.
     */
    public void shutdownApplication() {
        // Closes without notify, so no disconnect event reaches onDisconnect for this shutdown.
        AppLogger.info("Closing " + getDescription() + ": no application runs on it");
        close(false);
    }

    /** Milliseconds the connection has been up in all. */
    public abstract long getElapsedTime();

    // ---- where to connect

    public synchronized ConnectionConfig getCurrentConfig() {
        return m_config;
    }

    public synchronized void setServerHost(String host) {
        m_config.setHost(host);
    }

    public synchronized void setServerPort(int port) {
        m_config.setPort(port);
    }

    public synchronized void setSslEnabled(boolean sslEnabled) {
        m_sslEnabled = sslEnabled;
        m_config.setSsl(sslEnabled);
    }

    public void setSecure(boolean secure) {
        setSslEnabled(secure);
    }

    /** The server this connection goes to (its current config). */
    public ConnectionConfig getServer() {
        return getCurrentConfig();
    }

    /** What the connection is for, as the logs name it. */
    public synchronized String getDescription() {
        // An empty description, which is also what setting null gives, falls back to the config's
        // "host:port" text, with " (SSL)" added when SSL is set.
        return m_description.isEmpty() ? getCurrentConfig().describe() : m_description;
    }

    public synchronized void setDescription(String description) {
        m_description = description == null ? "" : description;
    }

    public synchronized String getProtocolName() {
        return m_protocolName;
    }

    public synchronized void setProtocolName(String protocolName) {
        m_protocolName = protocolName;
    }

    public synchronized boolean isReconnectEnabled() {
        return m_reconnectEnabled;
    }

    public synchronized void setReconnectEnabled(boolean enabled) {
        m_reconnectEnabled = enabled;
    }

    // ---- the socket

    public synchronized boolean isConnected() {
        // False before the first connect and again once closeSocket has cleared the field.
        return m_socket != null && !m_socket.isClosed();
    }

    /**
     * Opens the socket to the current config, starts the pump and calls onConnected(). Called by
     * the login thread.
     */
    public void connectSocket() throws IOException {
        // Works on a copy, so a host or port change made during the slow connect cannot mix into
        // this attempt.
        ConnectionConfig config = getCurrentConfig().copy();
        Socket socket = m_sslEnabled ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        if (socket instanceof SSLSocket) {
            SSLParameters params = ((SSLSocket) socket).getSSLParameters();
            // With the endpoint identification algorithm set to HTTPS, the TLS handshake also
            // checks that the server certificate matches the host name, not only that it chains to
            // a trusted root.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) socket).setSSLParameters(params);
        }
        // Waits at most getInitialWaitInterval milliseconds, 5000 by default; a failure or timeout
        // reaches the caller as an IOException before any field here has changed.
        socket.connect(new InetSocketAddress(config.getHost(), config.getPort()), getInitialWaitInterval());
        // Turns off Nagle's algorithm so that short lines such as pings go out at once instead of
        // being held back to be combined.
        socket.setTcpNoDelay(true);
        // Socket, stream, buffer and pump are swapped together under the lock, so isConnected,
        // write and getSocketData never see a mix of the old socket and the new one.
        synchronized (this) {
            m_socket = socket;
            m_out = socket.getOutputStream();
            m_socketData = new SocketData("Socket", SOCKET_BUFFER_SIZE);
            // Treats the connect as the last receipt, so a silence check cannot fire before
            // anything has had time to arrive.
            m_lastReceived = System.currentTimeMillis();
            m_pump = new Thread(new SocketPump(this, socket.getInputStream(), m_socketData), "SocketPump");
            // A daemon thread, so a pump blocked in read does not keep the JVM alive.
            m_pump.setDaemon(true);
            m_pump.start();
        }
        m_delays.markConnected();
        AppLogger.info("Connected to " + config.describe());
        // Called outside the lock and after the pump is running, so the authentication can write
        // and read while it goes on.
        onConnected();
    }

    /** Connects to the current config now (see connectSocket). */
    public void connect() throws IOException {
        connectSocket();
    }

    public synchronized SocketData getSocketData() {
        return m_socketData;
    }

    /** What the socket delivers, for the reader of the session messages. */
    public SocketData getInput() {
        return getSocketData();
    }

    /** Installs the thread that handles what the socket delivers, stopping the previous one. */
    public synchronized void setSocketReader(SocketReaderThread reader) {
        // The old reader is interrupted only when a different one comes in, so installing the same
        // reader again does not stop it.
        if (m_reader != null && m_reader != reader) {
            m_reader.interrupt();
        }
        m_reader = reader;
        // Only a reader that is not alive is made a daemon and started; a running reader installed
        // again just keeps running.
        if (reader != null && !reader.isAlive()) {
            reader.setDaemon(true);
            reader.start();
        }
    }

    public synchronized SocketReaderThread getSocketReader() {
        return m_reader;
    }

    /** Writes the bytes to the socket as they are. */
    public synchronized void write(byte[] bytes) throws IOException {
        // m_out is null before the first connect and after closeSocket, so a write at those times
        // fails with an IOException rather than a NullPointerException.
        if (m_out == null) {
            throw new IOException("not connected");
        }
        m_out.write(bytes);
        // Flushed on every write, so the bytes have reached the socket before the lock is
        // released.
        m_out.flush();
    }

    /**
     * Writes one session line: the fields joined by '|' and a newline. Only once the session has
     * started on the socket: a reader of the socket closed before still answers its last lines, and
     * those must not go ahead of the logon on the socket connected since.
     */
    public synchronized void writeLine(String line) throws IOException {
        // Only lines are checked: the raw write method has no such check, so it can send before
        // the session has started.
        if (!m_sessionStarted) {
            throw new IOException("session not started");
        }
        // Example: the line "35=0" goes out as the UTF-8 bytes of "35=0\n".
        write((line + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Called by the pump with each chunk the socket delivered. */
    void received() {
        // Only the time is kept; ping compares it with its silence limit.
        m_lastReceived = System.currentTimeMillis();
    }

    /** The socket reached its end or failed. */
    public void onSocketClosed() {
        // Goes straight to disconnectWith, skipping the isConnected check in disconnect;
        // closeSocket still allows only one report if the socket is already closed.
        disconnectWith(new DisconnectEvent(getCurrentConfig().copy(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET));
    }

    // ---- ending the connection

    /** Closes the socket by design; with notify, the disconnect is reported like any other. */
    public void close(boolean notify) {
        // With notify the disconnect reaches onDisconnect; without it only the socket is closed
        // and nobody is told.
        if (notify) {
            disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
        } else {
            closeSocket();
        }
    }

    /** Ends the connection for the reason; null when it was not connected. */
    public DisconnectEvent disconnect(DisconnectReason reason) {
        // There is nothing to report when the socket is already gone, so the caller gets null
        // instead of an event.
        if (!isConnected()) {
            return null;
        }
        DisconnectEvent event = new DisconnectEvent(getCurrentConfig().copy(), reason);
        disconnectWith(event);
        return event;
    }

    public void disconnectWith(DisconnectEvent event) {
        // Of several threads racing here, closeSocket returns true for only one, so each socket's
        // end is logged and passed on at most once.
        if (!closeSocket()) {
            return;
        }
        AppLogger.info("Disconnected: " + event);
        onDisconnect(event);
    }

    /** Stops the ping before a disconnect that is expected, so no ping timeout follows it. */
    public synchronized void prepareDisconnect() {
        stopPing();
    }

    /** Closes the socket; false when it was closed already. */
    private boolean closeSocket() {
        Socket socket;
        synchronized (this) {
            // Reading and clearing m_socket under the lock is what makes a second caller see null
            // and return false.
            socket = m_socket;
            if (socket == null) {
                return false;
            }
            m_socket = null;
            m_out = null;
            m_sessionStarted = false;
            m_sessionReader = null;
            stopPing();
            // Closes the shared buffer of this socket; connectSocket makes a new one for the next
            // connect.
            m_socketData.close();
            if (m_reader != null) {
                m_reader.interrupt();
                m_reader = null;
            }
        }
        // The socket itself is closed outside the lock, so a slow close does not block threads
        // waiting on this object.
        try {
            socket.close();
        } catch (IOException e) {
            AppLogger.warn("Socket close failed: " + e);
        }
        // Recorded even when the close threw, since the socket has already been forgotten by then.
        m_delays.markDisconnected();
        return true;
    }

    public void onDisconnect(DisconnectEvent event) {
        handleDisconnectEvent(event);
    }

    /** Hands the disconnect to whoever keeps the connection state; subclasses report it on. */
    public void handleDisconnectEvent(DisconnectEvent event) {
        AppLogger.info("Connection event: " + event);
    }

    // ---- reconnect delay

    public synchronized void updateReconnectDelay() {
        // The one config is passed as both lists to nextDelay, with 0 as the third argument;
        // getReconnectDelay returns the result.
        List<ConnectionConfig> configs = Collections.singletonList(m_config);
        m_reconnectDelay = m_delays.nextDelay(configs, configs, 0);
    }

    public synchronized int getReconnectDelay() {
        return m_reconnectDelay;
    }

    // ---- session

    /** Forgets the state of the previous session; a session reader set for the next one stays. */
    public synchronized void clearSession() {
        stopPing();
        // Resetting the calculator makes the next reconnect wait start over from the beginning.
        m_delays.reset();
        m_sessionStarted = false;
    }

    /**
     * The reader of the session messages, installed when the session starts (or at once when it
     * has started). Without one, a SessionReader is used.
     */
    public synchronized void setSessionReader(SocketReaderThread reader) {
        m_sessionReader = reader;
        // Before the session starts, the reader is only remembered, and onSessionStarted installs
        // it; after the start it takes over at once.
        if (m_sessionStarted) {
            setSocketReader(reader);
        }
    }

    /** Runs the task once the session has started (at once when it has). */
    public void runWhenSessionStarted(Runnable task) {
        synchronized (this) {
            // The check and the queueing share the lock with onSessionStarted's drain, so each
            // task is either queued before the drain or sees the flag already set, and none is
            // lost.
            if (!m_sessionStarted) {
                m_sessionStartTasks.add(task);
                return;
            }
        }
        task.run();
    }

    /** The session has started: what the socket delivers now goes to the session reader. */
    public void onSessionStarted() {
        List<Runnable> tasks;
        synchronized (this) {
            // A session reader set for this session wins; otherwise a new SessionReader reads the
            // current socket buffer.
            setSocketReader(m_sessionReader != null ? m_sessionReader : new SessionReader(this, getSocketData()));
            m_sessionStarted = true;
            // The tasks are copied and run after the lock is released, so other threads are not
            // held up while they run and a task may call back into this connection.
            tasks = new ArrayList<Runnable>(m_sessionStartTasks);
            m_sessionStartTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** A session line arrived; subclasses hand it on. */
    public void onSessionLine(String line) {
        AppLogger.info("Session line: " + line);
    }

    /** Sends a ping (test request) every interval and watches for silence. */
    public synchronized void startPing(int intervalMillis, String name) {
        // Replaces any earlier timer, so only one ping schedule runs per connection.
        stopPing();
        // The silence count starts from now, so the first check allows the whole limit.
        m_lastReceived = System.currentTimeMillis();
        // A daemon timer with the name the caller gives, so it does not keep the JVM open.
        m_pingTimer = new Timer(name, true);
        // The first ping comes after one interval and then one comes every interval; the silence
        // limit is five intervals but at least 5000 ms, so 500 ms gives 5000 ms and 2000 ms gives
        // 10000 ms.
        m_pingTimer.schedule(new PingTask(this, Math.max(5 * intervalMillis, 5000)), intervalMillis, intervalMillis);
    }

    private void stopPing() {
        if (m_pingTimer != null) {
            m_pingTimer.cancel();
            m_pingTimer = null;
        }
    }

    /** One ping: drops the connection after too long a silence, otherwise sends a test request. */
    void ping(long silenceLimit) {
        // A ping that fires after the socket has gone does nothing.
        if (!isConnected()) {
            return;
        }
        // Example: with a 10000 ms limit, a last receipt 10001 ms ago drops the connection, while
        // one exactly 10000 ms ago does not.
        if (System.currentTimeMillis() - m_lastReceived > silenceLimit) {
            AppLogger.warn("No answer to ping for " + silenceLimit + " ms");
            disconnect(DisconnectReason.NO_PING_RESPONSE);
            return;
        }
        try {
            // A test request (type 1), with tag 112 carrying the send time in milliseconds; a
            // failed write is only logged, and a later tick drops the connection if nothing
            // arrives.
            writeLine("35=1|112=" + System.currentTimeMillis());
        } catch (IOException e) {
            AppLogger.warn("Ping failed: " + e);
        }
    }
}
