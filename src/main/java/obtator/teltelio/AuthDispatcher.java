/*
 * Drives a length-prefixed authentication exchange over a connection while acting as its socket
 * reader. sendRequest or sendLoginRequest notifies the listener, may start a no-response monitor,
 * and writes an AuthMessage carrying the user name. handleData splits the incoming bytes into
 * frames, and handleMessage either answers a ChallengeRequest or parses an AuthMessage that then
 * processes itself, with this object serving as both its state and its sender. Each send checks
 * whether the state is finished and, on the first such check, stops the monitor and reports the
 * outcome and completion to the listener. The finished and passed flags are guarded by this
 * object's lock.
 */
package obtator.teltelio;

import java.io.IOException;
import java.nio.ByteBuffer;

import obtator.jclient.login.LoginCredentials;
import obtator.jclient.login.LoginInfo;
import obtator.jconnection.AbstractConnection;
import obtator.jconnection.AuthTimeoutStartegy;
import obtator.jconnection.SocketData;
import obtator.jconnection.SocketReaderThread;
import obtator.jutils.AppLogger;

/**
 * Runs the authentication of a connection while it is the connection's socket reader.
 *
 * Each message travels as a frame: its length (4 bytes, big-endian) and its payload. The client
 * sends a connect request (AuthMessage 1 with the user name); the server puts a challenge (class
 * 1691); the client answers it (class 1692, MD5(cookie XOR MD5(password))); the server ends with
 * AuthMessage 3 whose status is PASSED or another word. The listener then hears onSuccess or
 * onFailure.
 */
public class AuthDispatcher extends SocketReaderThread implements AuthState, MessageSender {

    public static final int CONNECT_REQUEST = 1;
    public static final int LOGIN_REQUEST = 2;
    /**
     * Handed to NoResponseMonitor only when the RESPONSE_TIMEOUT strategy is chosen.
     */
    private static final int NO_RESPONSE_SECONDS = 30;

    private final AbstractConnection m_connection;
    private final RowFilter m_listener;
    private final LoginCredentials m_login;
    private final Authenticator m_authenticator;
    private final AuthTimeoutStartegy m_strategy;
    private final MessageParser m_parser = new MessageParser();
    /**
     * Created by the first request under RESPONSE_TIMEOUT and dropped by stopMonitor; null
     * otherwise.
     */
    private NoResponseMonitor m_noResponseMonitor;
    private boolean m_finished;
    private boolean m_passed;
    /**
     * Set once the outcome has gone to the listener, so it is reported at most once and handleData
     * stops taking further frames.
     */
    private boolean m_reported;

    public AuthDispatcher(AbstractConnection connection, RowFilter listener, LoginCredentials login) {
        // No Authenticator and the AUTH_TIMEOUT strategy, so no no-response monitor is ever
        // started.
        this(connection, listener, login, null, AuthTimeoutStartegy.AUTH_TIMEOUT);
    }

    public AuthDispatcher(AbstractConnection connection, RowFilter listener, LoginCredentials login,
            Authenticator authenticator, AuthTimeoutStartegy strategy) {
        super("AuthDispatcher", connection.getSocketData());
        m_connection = connection;
        m_listener = listener;
        m_login = login;
        m_authenticator = authenticator;
        m_strategy = strategy;
    }

    // ---- requests

    /** The plain connect request. */
    public void sendRequest(boolean initial, boolean retry) {
        // retry picks LOGIN_REQUEST (2); otherwise CONNECT_REQUEST (1) is sent.
        sendStart(retry ? LOGIN_REQUEST : CONNECT_REQUEST);
    }

    /** The full login request, after an attempt the server refused. */
    public void sendLoginRequest() {
        sendStart(LOGIN_REQUEST);
    }

    private void sendStart(int requestId) {
        // The listener hears onStart before anything is written, even when the write then fails.
        m_listener.onStart();
        // One monitor per dispatcher: a retry reuses the one already running.
        if (m_strategy == AuthTimeoutStartegy.RESPONSE_TIMEOUT && m_noResponseMonitor == null) {
            m_noResponseMonitor = new NoResponseMonitor(this, NO_RESPONSE_SECONDS, "AuthNoResponseMonitor");
            // Daemon, so a monitor still waiting does not keep the program alive.
            m_noResponseMonitor.setDaemon(true);
            m_noResponseMonitor.start();
        }
        try {
            sendPayload(new AuthMessage(requestId, m_login.getUserName()).encode());
        } catch (IOException e) {
            // A write failure is reported through onError rather than thrown to the caller.
            m_listener.onError("Cannot send the login request: " + e.getMessage());
        }
    }

    private void sendPayload(byte[] payload) throws IOException {
        // Frame: a 4-byte length in ByteBuffer's default big-endian order, then the payload; a
        // 10-byte payload becomes 14 bytes starting 00 00 00 0A.
        m_connection.write(ByteBuffer.allocate(4 + payload.length).putInt(payload.length).put(payload).array());
        // Stamps the send time so the monitor measures silence from this write.
        onDataSent();
    }

    /** A request went out: the silence before its answer is measured from now. */
    public void onDataSent() {
        if (m_noResponseMonitor != null) {
            // Stamps now as the reference time; handleData stamps 0 whenever a frame arrives.
            m_noResponseMonitor.setLastResponseTime(System.currentTimeMillis());
        }
    }

    public void onNoResponseTimeout() {
        // The monitor is dropped before the listener hears onTimeout, so later sends no longer
        // stamp it.
        stopMonitor();
        m_listener.onTimeout();
    }

    private void stopMonitor() {
        if (m_noResponseMonitor != null) {
            // Interrupts the monitor thread and clears the field, so a later request under
            // RESPONSE_TIMEOUT can start a new one.
            m_noResponseMonitor.interrupt();
            m_noResponseMonitor = null;
        }
    }

    // ---- what the server sends

    @Override
    public void handleData() {
        SocketData data = getInternalSocketData();
        // Loops while a whole header is buffered, taking every complete frame in one call; a
        // partial frame waits for the next call.
        while (data.getLength() >= 4) {
            // Reads the length from the first four buffered bytes.
            int length = ByteBuffer.wrap(data.getBuffer(), 0, 4).getInt();
            if (data.getLength() < 4 + length) {
                // Example: a header declaring 20 bytes with only 10 payload bytes buffered waits
                // until 24 bytes are there.
                return;
            }
            byte[] payload = new byte[length];
            System.arraycopy(data.getBuffer(), 4, payload, 0, length);
            // consume(4 + length) drops this frame before the next header is read.
            data.consume(4 + length);
            if (m_noResponseMonitor != null) {
                // Any complete frame counts as a response for the monitor.
                m_noResponseMonitor.setLastResponseTime(0);
            }
            handleMessage(payload);
            // Once the outcome is reported, frames still buffered are left unread.
            if (m_reported) {
                return;
            }
        }
    }

    private void handleMessage(byte[] payload) {
        try {
            // Payloads of at least 4 bytes carrying ChallengeRequest's class id are challenges;
            // everything else goes to the parser.
            if (payload.length >= 4 && MessageBuilder.readClassId(payload) == ChallengeRequest.CLASS_ID) {
                ChallengeRequest challenge = new ChallengeRequest();
                if (challenge.parse(payload.length, payload, 0)) {
                    // A null password is treated as empty when answering.
                    String password = m_login.getPassword() == null ? "" : m_login.getPassword();
                    byte[] answer = ChallengeAnswer.answer(challenge.getDigest(), password);
                    // The reply carries the computed answer and the challenge's salt, framed under
                    // ChallengeAnswer's class id.
                    sendPayload(new MessageBuilder(ChallengeAnswer.CLASS_ID, new ChallengeAnswer(answer, challenge.getSalt()).getBytes()).toBytes());
                }
                // A challenge that fails to parse is dropped with no reply and no error.
                return;
            }
            AuthMessage message = m_parser.parse(payload);
            if (message == null) {
                // An unparseable payload is logged and skipped, and the exchange continues.
                AppLogger.warn("Unknown auth message of " + payload.length + " bytes");
                return;
            }
            if (message.getMessageText() != null && !message.getMessageText().isEmpty()) {
                // Any non-empty server text reaches the listener before the message acts.
                m_listener.onMessage(message.getMessageText());
            }
            // The message updates state through this object as AuthState and replies through send
            // as MessageSender.
            message.process(this, this, m_authenticator);
        } catch (Exception e) {
            AppLogger.error("Auth message failed", e);
            // A failure in one message reaches the listener as onError and does not stop later
            // frames; a null exception message becomes the text null.
            m_listener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** The answer to a message; afterwards a finished authentication is reported once. */
    @Override
    public void send(AuthMessageBase message) throws Exception {
        // A null message sends nothing but still runs the outcome check below.
        if (message != null) {
            sendPayload(message.encode());
        }
        boolean passed;
        // m_reported is checked and set under the lock, so only one caller reports the outcome.
        synchronized (this) {
            if (!m_finished || m_reported) {
                return;
            }
            m_reported = true;
            // m_passed is read under the same lock, so the reported result matches the state that
            // finished.
            passed = m_passed;
        }
        stopMonitor();
        // LoginInfo credentials record the result; other credentials are left as they are.
        if (m_login instanceof LoginInfo) {
            ((LoginInfo) m_login).setResult(passed);
        }
        if (passed) {
            m_listener.onSuccess();
        } else {
            m_listener.onFailure();
        }
        // onComplete follows either outcome.
        m_listener.onComplete();
    }

    // ---- state

    @Override
    public synchronized void setFinished(boolean finished) {
        // Synchronized with the check in send, so that check sees finished and passed as one
        // consistent pair.
        m_finished = finished;
    }

    @Override
    public synchronized boolean isFinished() {
        return m_finished;
    }

    @Override
    public synchronized void setPassed(boolean passed) {
        m_passed = passed;
    }

    @Override
    public synchronized boolean isPassed() {
        return m_passed;
    }

    /** The server ended the authentication with a refusal. */
    public synchronized boolean isAuthFailed() {
        // True only after the server finished without passing; before the end it is false.
        return m_finished && !m_passed;
    }
}
