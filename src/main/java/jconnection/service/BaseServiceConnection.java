/*
 * Manages one farm connection's socket, threads and retries. connect walks the routes: a route
 * without an address counts as connected at once, and later sends then go over the main session.
 * An addressed route opens a socket and starts a dispatcher thread that reads m_socketData and a
 * reader thread that fills it. send connects on demand and schedules one retry when that fails;
 * failures close the socket and mark the connection UNCONNECTED. Disconnect and shutdown run on
 * their own task threads through runClose and runEnd.
 */
package jconnection.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jutils.ArrayUtils;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.ConnectionDelayCalculator;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.SocketData;
import obtator.jconnection.SocketReaderThread;
import obtator.jutils.TaskScheduler;
import obtator.teltelio.AuthenticationHandler.AuthenticationType;
import rallero.ServiceManager;
import teltelio.AuthRequest;
import teltelio.FarmAuthHandler;
import teltelio.LogonFlags;

/**
 * A connection to one farm. It opens its socket over the first route that has an address and
 * connects; the bytes read go into {@link #getSocketData()}, which the dispatcher the subclass
 * creates (with the farm's logon) reads. Over the default route (no address) messages go through the main server
 * connection instead. Messages are tag=value lines.
 */
public abstract class BaseServiceConnection implements ClientSocket {

    private final ServiceType m_serviceType;
    private final FarmKey m_key;
    private final RouteSource m_routes;
    private final SocketData m_socketData;
    /**
     * Volatile so the reader thread sees a disconnect and skips onFailure.
     */
    private volatile ServiceConnectionState m_state = ServiceConnectionState.UNCONNECTED;
    /**
     * Counts socket attempts since the last reset; routes without an address are not counted.
     */
    private int m_attemptCount;
    /**
     * Null when sending goes over the main session; send chooses the path by this field.
     */
    private Socket m_socket;
    private Writer m_out;
    private final ConnectionDelayCalculator m_delays = new ConnectionDelayCalculator();
    /**
     * The one pending retry thread, or null; the retry compares it with its own thread, so a retry
     * that disconnect cleared does nothing.
     */
    private Thread m_retry;

    protected BaseServiceConnection(ServiceType serviceType, FarmKey key, RouteSource routes) {
        m_serviceType = serviceType;
        m_key = key;
        m_routes = routes;
        // A 131072-byte buffer shared by the socket reader, which writes into it, and the
        // dispatcher, which reads from it.
        m_socketData = new SocketData(serviceType.getName(), 131072);
    }

    /** Whether the session lets the connection be used now. */
    protected abstract boolean checkReady();

    /** The reader of what the farm sends, made for the manager of this service. */
    public abstract SocketReaderThread createDispatcher(rallero.ServiceManager manager);

    /** Hands an auth message that came for this farm to its logon. */
    public abstract void forwardAuth(AuthRequest auth);

    /** Told the farm's messages and its close. */
    public abstract ServiceListener getListener();

    @Override
    public ServiceType getServiceType() {
        return m_serviceType;
    }

    @Override
    public ServiceConnectionState getState() {
        return m_state;
    }

    public FarmKey getKey() {
        return m_key;
    }

    public String getFarmName() {
        return m_key.getFarmName();
    }

    public synchronized int getAttemptCount() {
        return m_attemptCount;
    }

    public SocketData getSocketData() {
        return m_socketData;
    }

    protected ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /**
     * Connects over the first route that works: a route with an address gets its own socket, the
     * default route uses the main connection. False when the session is not ready or no route
     * connected.
     */
    public synchronized boolean connect() {
        // While the session is not ready, nothing is tried and the state stays as it was.
        if (!checkReady()) {
            return false;
        }
        m_state = ServiceConnectionState.CONNECTING;
        for (Route route : m_routes.getRoutes()) {
            HostAddress address = route.getAddress();
            // A route with no address makes the connection use the main session, and later routes
            // are not tried.
            if (address == null || address.isEmpty()) {
                m_state = ServiceConnectionState.CONNECTED;
                return true;
            }
            // Counted before the attempt, so failed attempts count too.
            m_attemptCount++;
            try {
                m_socket = new Socket(address.getHost(), address.getPort());
                m_out = new OutputStreamWriter(m_socket.getOutputStream(), StandardCharsets.ISO_8859_1);
                // CONNECTED is set before the threads start, so a read that fails at once is still
                // reported through onFailure.
                m_state = ServiceConnectionState.CONNECTED;
                startDispatcher();
                startReading(m_socket.getInputStream());
                return true;
            } catch (IOException e) {
                // The failed route's socket is closed, and the loop goes on to the next route.
                onFailure(e, FailureConnectionState.ON_CONNECT);
            }
        }
        // Reached when there are no routes or every addressed route failed.
        m_state = ServiceConnectionState.UNCONNECTED;
        return false;
    }

    /**
     * Starts the reader of what the farm sends: its auth messages go to the farm logon
     * (FarmAuthHandler over a FarmSession), the others to the listener.
     */
    private void startDispatcher() {
        // guess: no file numbers the farms; the service's ordinal tells them apart
        FarmAuthHandler logon = new FarmAuthHandler(new FarmSession(this), m_serviceType.ordinal(), AuthenticationType.FARM_CONNECTION);
        SocketReaderThread dispatcher = createDispatcher(new ServiceManager(m_serviceType, new LogonFlags(logon), m_socketData, getListener()));
        // Daemon threads, so an open farm connection does not keep the JVM running.
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    private void startReading(InputStream in) {
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                int n;
                // The loop ends at end of stream, when read returns -1; each chunk goes into the
                // shared buffer as it is read.
                while ((n = in.read(buffer)) > 0) {
                    m_socketData.setData(buffer, n);
                }
                // A normal close by the farm is turned into an exception, so it takes the same
                // path as a read error.
                throw new IOException("Connection closed by " + getFarmName());
            } catch (IOException e) {
                // A state other than CONNECTED means a disconnect or a failure already took the
                // connection down, so the close is not reported twice.
                if (m_state == ServiceConnectionState.CONNECTED) {
                    onFailure(e, FailureConnectionState.ON_DISPATCH);
                }
            }
            // Runs on every exit from the reader, whether it ended by error or by close.
            m_socketData.close();
        }, m_serviceType.getName() + "Reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends one message to the farm, connecting first when not connected yet. */
    public synchronized void send(String message) {
        // connect runs under the same lock; if it returns false, the message is not sent.
        if (m_state != ServiceConnectionState.CONNECTED && !connect()) {
            ArrayUtils.log("Cannot send to " + getFarmName() + ", not connected");
            // While a retry is waiting, further unsent messages are only logged; the retry resends
            // only the message it was made for.
            if (m_retry == null) { // sent again, at the delays of the session's reconnect, until the farm takes it
                List<ConnectionConfig> configs = Collections.singletonList(ConnectionConfig.DEFAULT);
                // The delay comes from the calculator, given the default config as both lists and
                // attempt number 0.
                m_retry = TaskScheduler.schedule(getFarmName() + "Retry", m_delays.nextDelay(configs, configs, 0), () -> {
                    synchronized (this) {
                        if (m_retry == Thread.currentThread()) { // not ended by a disconnect meanwhile
                            m_retry = null;
                            // The retry goes through send again, so it connects first and, if that
                            // fails, schedules the next retry.
                            send(message);
                        }
                    }
                });
            }
            return;
        }
        try {
            // A socket means an addressed route; without one, the message goes over the
            // application's order session.
            if (m_socket != null) {
                m_out.write(message);
                // Each message ends with a newline, the terminator that MessageDispatcher splits
                // on; ISO-8859-1 writes each char as one byte.
                m_out.write('\n');
                m_out.flush();
            } else {
                getClient().getConnection().send(message);
            }
        } catch (IOException e) {
            onFailure(e, FailureConnectionState.ON_DISPATCH);
        }
    }

    /** Closes the connection on a task thread. */
    public void disconnect(DisconnectReason reason) {
        ArrayUtils.log("Disconnecting " + getFarmName() + ": " + reason);
        synchronized (this) {
            // Interrupting the retry and clearing the field stop a pending resend, because the
            // retry checks the field before sending.
            if (m_retry != null) m_retry.interrupt();
            m_retry = null;
        }
        // Set before the close task starts, so the reader sees UNCONNECTED and does not report the
        // socket close as a failure.
        m_state = ServiceConnectionState.UNCONNECTED;
        new ServiceCloseTask(this, m_serviceType.getName() + "Close").start();
    }

    /** Ends the connection for good on a task thread: closed and its counts cleared. */
    public void shutdown() {
        new ServiceEndTask(this, m_serviceType.getName() + "End").start();
    }

    /** A connect or read failed: the socket is closed and the connection is down. */
    protected void onFailure(Exception e, FailureConnectionState state) {
        ArrayUtils.log("Connection to " + getFarmName() + " failed (" + state + "): " + e);
        // The socket is closed first and the connection then marked UNCONNECTED; the next send
        // tries connect again.
        closeSocket();
        m_state = ServiceConnectionState.UNCONNECTED;
    }

    protected synchronized void reset() {
        // Clears the attempt count; runEnd calls this after closing.
        m_attemptCount = 0;
        m_state = ServiceConnectionState.UNCONNECTED;
    }

    private synchronized void closeSocket() {
        // Runs under the same lock as send, so send always sees the socket and the writer both set
        // or both null; a second call finds nothing to close.
        if (m_socket != null) {
            try {
                m_socket.close();
            } catch (IOException e) {
                ArrayUtils.log("Closing " + getFarmName() + ": " + e);
            }
            m_socket = null;
            m_out = null;
        }
    }

    /**
     * Entry points for the close and end tasks of this package, which run them on their own
     * threads.
     */
    static void runClose(BaseServiceConnection connection) {
        connection.closeSocket();
    }

    static void runEnd(BaseServiceConnection connection) {
        connection.closeSocket();
        // Unlike runClose, runEnd also closes the shared buffer and resets the counts, so the
        // connection starts again from zero.
        connection.m_socketData.close();
        connection.reset();
    }
}
