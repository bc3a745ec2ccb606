/*
 * Drives market-farm authentication for one login session. handleMessage reads a class id from the
 * first four payload bytes. Challenge requests get an MD5-based answer followed by a completion
 * report, query responses are parsed and dropped, and everything else is parsed and processed
 * against the shared SessionState with FarmCallbacks as listener. startFarmLogon parses a logon
 * token into handleAuthStart; the overridden onAuthStarted then chooses a password or
 * session-token query. FarmCallbacks reaches back through the static accessors to send messages
 * and report the outcome.
 */
package teltelio;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.StringTokenizer;

import jutils.ArrayUtils;

import obtator.teltelio.AuthConfig;
import obtator.teltelio.CalendarEntry;
import obtator.teltelio.AuthMessage;
import obtator.teltelio.AuthProtocolHandler;
import obtator.teltelio.AuthenticationHandler.AuthenticationType;
import obtator.teltelio.BasicAuthenticator;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.MessageBuilder;
import obtator.teltelio.MessageParser;
import obtator.teltelio.QueryResponse;
import obtator.teltelio.SessionState;
import obtator.teltelio.SessionToken;
import obtator.teltelio.Settings2;

public class FarmAuthHandler extends AuthProtocolHandler {

    private final AuthSession callbacks;

    private final MessageParser messageParser = new MessageParser();
    /**
     * Built during field initialization, before callbacks and session are assigned; FarmCallbacks
     * only stores the reference, so nothing reaches those fields until a message arrives.
     */
    private final Settings2 callbackAdapter = new FarmCallbacks(this);

    private SessionState session;

    private final Integer farmId;

    public Integer getFarmId() {
        return farmId;
    }

    public FarmAuthHandler(AuthSession session, Integer farmId, AuthenticationType authentype) {
        super(authentype);
        this.farmId = farmId;
        this.callbacks = session;
        // The session must already supply its LoginSession here, because the SessionState is built
        // from it at construction.
        this.session = new SessionState(this.callbacks.getLoginSession());
    }

    public void handleMessage(byte payload[]) {
        // Payloads shorter than four bytes throw ArrayIndexOutOfBoundsException here, and this
        // method does not catch it.
        byte scrap[] = new byte[4];
        for(int n = 0; n < 4; n++) {
            scrap[n] = payload[n];
        }
        int classId = MessageBuilder.readClassId(scrap);
        ArrayUtils.logInfo((new StringBuilder()).append("Received MD auth msg classid = ").append(classId).toString());
        if(classId == 1691) {
            ChallengeRequest req = new ChallengeRequest();
            // Completion is reported only after a successful parse; a failed parse returns without
            // answering.
            if(req.parse(payload.length, payload, 0)) {
                sendChallengeResponse(req);
                callbacks.onAuthenticationCompleted();
            }
            return;
        }
        if(classId == 1693) {
            QueryResponse resp = new QueryResponse();
            // Parsing starts at offset 2 * (32 / 8) = 8, past two int-sized fields.
            resp.parse(payload.length, payload, 2 * (Integer.SIZE / 8));
            // the validity result is not acted upon
            if(resp.isValid());
            return;
        }
        AuthMessage msg = messageParser.parse(payload);
        try {
            // Any exception from processing is logged and swallowed, so the caller never sees a
            // failed message.
            msg.process(session, callbackAdapter, new BasicAuthenticator(callbacks.getAuthConfig().getCredentials()));
        }
        catch(Exception e) {
            ArrayUtils.logException(e);
        }
    }

    // answer = MD5(challenge XOR MD5(password))
    private void sendChallengeResponse(ChallengeRequest req) {
        try {
            byte cookie[] = req.getDigest();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset. The MD5 output is 16 bytes, which
            // matches xor2.
            byte xor1[] = md5.digest(callbacks.getLoginSession().getPassword().getBytes());
            byte xor2[] = new byte[16];
            // A digest from req.getDigest() shorter than 16 bytes throws here; the catch below
            // only logs it, and no answer is sent.
            for(int n = 0; n < xor2.length; n++) {
                xor2[n] = (byte)(cookie[n] ^ xor1[n]);
            }

            // MessageDigest.digest resets the instance after each call, so reusing md5 for the
            // second hash is correct.
            byte cookie2[] = md5.digest(xor2);
            ChallengeAnswer canswer = new ChallengeAnswer(cookie2, req.getSalt());
            MessageBuilder builder = new MessageBuilder(1692, canswer.getBytes());
            callbacks.sendChallengeAnswer(builder.toBytes());
        }
        catch(Exception e) {
            ArrayUtils.logErrorWithCause("fail to send ChallengeAnswer", e);
        }
    }

    private void sendXyzMessage(AuthMessage msg) {
        try {
            callbacks.sendXyzMessage(msg.getPayload());
        }
        catch(Exception e) {
            ArrayUtils.logError((new StringBuilder()).append("Failed to send XYZ message - ").append(e).toString());
        }
    }

    public void startFarmLogon(String token) {
        // The token is read as farmId;ignored;type, so "7;x;3" gives farm 7 and type 3. Missing
        // tokens or non-numeric fields throw uncaught exceptions, and the local farmId shadows the
        // field.
        StringTokenizer st = new StringTokenizer(token, ";");
        String farmId = st.nextToken();
        st.nextToken();
        int type = Integer.parseInt(st.nextToken());
        handleAuthStart(Integer.parseInt(farmId), type, null, new BasicAuthenticator(callbacks.getAuthConfig().getCredentials()), callbacks.getTokenType());
    }

    @Override
    protected void onAuthStarted(int farm, int subfarm, int farmtype, int version, BigInteger challenge, CalendarEntry authConfig) {
        BigInteger stoken = SessionToken.current();
        // Version 0 or no current session token falls back to the password query with fixed
        // arguments 1, 0, 0 and no token.
        if(version == 0 || stoken == null) {
            ArrayUtils.logInfo("authenticating to mkt farm with pwd");
            sendAuthQuery(farm, 1, 0, 0, null, null, authConfig);
        } else {
            ArrayUtils.logInfo("authenticating to mkt farm with session token");
            // Arguments map by position: farm goes to setTypeCode, subfarm to setVersion, version
            // to setSubtype, and farmtype to setFlags.
            sendAuthQuery(farm, subfarm, version, farmtype, stoken, null, authConfig);
        }
    }

    private void sendAuthQuery(int authType, int authSubtype, int authStep, int flags, BigInteger sessionToken, BigInteger cookie, CalendarEntry authConfig) {
        try {
            // Every session field is set before sendQuery because the query is built from session
            // state; a failure is only logged.
            session.setToken(sessionToken);
            session.setTypeCode(authType);
            session.setVersion(authSubtype);
            session.setFlags(flags);
            session.setSubtype(authStep);
            session.sendQuery(callbackAdapter, authConfig);
        }
        catch(Exception e) {
            ArrayUtils.logError((new StringBuilder()).append("Failed to send AUTH_QUERY - ").append(e).toString());
        }
    }

    @Override
    protected void reportErrorWithCause(String error, Exception cause) {
        // Only the message reaches the session; the cause is dropped.
        callbacks.reportError(error);
    }

    /**
     * Package-level static accessors let FarmCallbacks reach the private sender, session and
     * callbacks.
     */
    static void deliverXyz(FarmAuthHandler handler, AuthMessage msg) {
        handler.sendXyzMessage(msg);
    }

    static SessionState getSession(FarmAuthHandler handler) {
        return handler.session;
    }

    static AuthSession getCallbacks(FarmAuthHandler handler) {
        return handler.callbacks;
    }

}
