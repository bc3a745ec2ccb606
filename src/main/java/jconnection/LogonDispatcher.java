package jconnection;

import jfix.RejectMessage;
import jfix.SampleData;

import jutils.ArrayUtils;

/**
 * Dispatches parsed FIX messages arriving on the connection's transport input by MsgType, tag 35.
 */
public class LogonDispatcher extends MessageDispatcher {
    /** The session's DVP instructions: the broker the account transfers (jfix.DimensionTransfer) go through. */
    public static final int DVP_INSTRUCTIONS = 9804;

    private final Connection connection;
    /** The MsgSeqNum (34) the order session's next inbound line should carry; set from the logon answer. */
    private int expectedSeqNum;

    public LogonDispatcher(Connection connection) {
        super("LogonDispatcher", connection.getTransport().getInput());
        this.connection = connection;
    }

    /**
     * Raw byte callbacks are ignored; this dispatcher acts only on parsed messages.
     */
    @Override
    public void onRawBytes(byte[] dataBuffer, int offset, int length) {
    }

    @Override
    public void onRawBytesAlt(byte[] dataBuffer, int offset, int length) {
    }

    @Override
    public void onMessage(String fix, byte[] dataBuffer, int offset) {
        SampleData sampleData = new SampleData(fix);
        String mt = sampleData.getField(35);
        String seq = sampleData.getField(34);
        if (seq != null) {
            int seqNum = Integer.parseInt(seq);
            if (mt.equals("A") && !"Y".equals(sampleData.getField(43))) {
                expectedSeqNum = seqNum;
            }
            if (seqNum > expectedSeqNum && expectedSeqNum > 0) {
                // a gap: the lines missed are asked for again, this one with them (up to the last); they come back marked PossDupFlag (43=Y)
                jclient.ClientApp.getInstance().sendMessage(new jfix.ResendRequest(expectedSeqNum));
                expectedSeqNum = seqNum + 1;
                this.connection.logMessage("fix_in", Connection.getTrafficLog(), "LD: gap, resent later: ", fix);
                return;
            } else if (seqNum >= expectedSeqNum) {
                expectedSeqNum = seqNum + 1;
            } // below the expected number with 43=Y: a resent line, taken as it comes
        }
        // Every message is logged before dispatch, including unknown types.
        this.connection.logMessage("fix_in", Connection.getTrafficLog(), "LD: ", fix);
        // The server's allowed features list (6542) may come with any session message, as in FeaturePermissionUpdateAction's.
        if (sampleData.getField(jclient.Features.ALLOWED_FEATURES) != null) jclient.ClientApp.getInstance().features().update(sampleData);
        // so may the session's DVP instructions (the broker taking DVP transfers, as DvpInstructionsAction feeds them)
        if (sampleData.getField(DVP_INSTRUCTIONS) != null) jclient.ClientApp.getInstance().setDvpBroker(sampleData.getField(DVP_INSTRUCTIONS));
        // the logon answer names the session's accounts (Account, 1: comma-separated, the first the default)
        if (mt.equals("A") && sampleData.getField(1) != null) jclient.ClientApp.getInstance().setAccounts(sampleData.getField(1), sampleData.getField(1).split(",")[0].trim());
        if (mt.equals("A")) {
            this.connection.onLogon(fix);
        } else if (mt.equals("U")) {
            String type = sampleData.getField(6040);
            if (type == null) {
                ArrayUtils.log("Error: User msg must contain sub msg type");
            } else {
                // A non-numeric 6040 value throws NumberFormatException out of this method.
                if (Integer.parseInt(type) == 59) {
                    // Handler calls run under the shared ArrayUtils lock, so they never overlap
                    // other work holding it.
                    synchronized (ArrayUtils.getLock()) {
                        this.connection.getMessageHandler().onUserMessage(sampleData.getMessage());
                    }
                } else if (!this.connection.dispatch(mt + type, fix)) {
                    ArrayUtils.log("Error: received invalid user message with subtype " + type);
                }
            }
        } else if (mt.equals("0")) {
            ArrayUtils.log("Received heartbeat");
        } else if (mt.equals("1")) {
            ArrayUtils.log("Received test request");
            // answered with a heartbeat carrying the request's TestReqID (112)
            jclient.ClientApp.getInstance().sendMessage(new jfix.HeartBeatMessage(sampleData.getField(112)));
        } else if (mt.equals("B")) {
            ArrayUtils.log("Received bulletin");
        } else if (mt.equals("3")) {
            synchronized (ArrayUtils.getLock()) {
                this.connection.getMessageHandler().onReject(new RejectMessage(sampleData.getMessage()));
            }
        } else if (!this.connection.dispatch(mt, fix)) {
            // Execution reports also get their full text written at error level before the
            // warning.
            if (mt.equals("8")) {
                ArrayUtils.error(fix);
            }
            ArrayUtils.warn("Error, unexpected message type [" + mt + "]");
        }
    }
}
