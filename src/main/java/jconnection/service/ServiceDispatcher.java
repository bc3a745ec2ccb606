/*
 * Splits the text messages of a farm connection in two. A line with a RawData field is hex-decoded
 * and stored with the auth manager, and any other line goes to the service manager as a
 * ServiceEvent for that manager's service type. authLine and fromHex are the two directions of the
 * same hex coding: authLine builds the outgoing auth line, and fromHex reads the incoming field.
 */
package jconnection.service;

import jconnection.MessageDispatcher;

import jfix.SampleData;

import rallero.ServiceManager;

import teltelio.LogonFlags;

/**
 * Reads what a farm connection receives, one tag=value line a message. A farm auth message (the
 * challenge 1691 of the farm logon and the farm's other auth messages, class id first) comes
 * hex-coded in RawData (FIX tag 96, its length in 95) and goes to the farm's auth manager; every
 * other message goes to the service's manager.
 */
public class ServiceDispatcher extends MessageDispatcher {

    /** FIX RawDataLength and RawData: a farm auth message, hex-coded (the stand-in server uses the same). */
    public static final int RAW_DATA_LENGTH = 95;
    public static final int RAW_DATA = 96;

    private final LogonFlags m_authManager;
    private final ServiceManager m_manager;

    public ServiceDispatcher(String name, LogonFlags authManager, ServiceManager manager) {
        // The socket data comes from the service manager, so the dispatcher reads the same
        // connection that manager owns.
        super(name, manager.getSocketData());
        m_authManager = authManager;
        m_manager = manager;
    }

    /**
     * Raw byte callbacks do nothing; a message is acted on only in onMessage as text.
     */
    @Override
    public void onRawBytes(byte[] dataBuffer, int offset, int length) {
    }

    @Override
    public void onRawBytesAlt(byte[] dataBuffer, int offset, int length) {
    }

    @Override
    public void onMessage(String message, byte[] dataBuffer, int offset) {
        SampleData data = new SampleData(message);
        // Only the presence of tag 96 decides the path; RawDataLength is not read, and the decoded
        // array's length is used instead.
        String raw = data.getField(RAW_DATA);
        if (raw != null) {
            byte[] auth = fromHex(raw);
            // The token is stored with its decoded length, its bytes, and the value of tag 35 (the
            // FIX MsgType) from the same line.
            m_authManager.storeToken(auth.length, auth, data.getField(35));
        } else {
            m_manager.onMessage(new ServiceEvent(m_manager.getServiceType(), message));
        }
    }

    /** A farm auth message (the answer 1692) as the line sent to the farm. */
    public static String authLine(byte[] message) {
        // Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf handles
        // negative bytes: (byte)0xa0 >> 4 is -6, and & 0xf gives 10, which is 'a'. For example
        // {0x1f, 0xa0} gives "1fa0".
        StringBuilder hex = new StringBuilder();
        for (byte b : message) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        // For that example the line is "35=U|95=2|96=1fa0": the length is the byte count, not the
        // hex text length.
        return "35=U|" + RAW_DATA_LENGTH + "=" + message.length + "|" + RAW_DATA + "=" + hex;
    }

    /**
     * Reads pairs of hex digits. An odd trailing digit is dropped, a non-hex pair throws
     * NumberFormatException, and "ff" parses to 255, which the cast turns into -1.
     */
    static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
