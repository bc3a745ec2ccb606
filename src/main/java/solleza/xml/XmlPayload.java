package solleza.xml;

/**
 * The XML a feed message carries in one of its tag=value fields. The fields are separated by the
 * SOH character; since XML may hold that character itself, the field is read by its length when
 * the message gives one.
 */
public class XmlPayload {
    private static final char SEPARATOR = '\u0001';

    private final String m_text;

    /**
     * @param message the message text, its fields separated by SOH
     * @param tag the tag of the field that holds the XML
     * @param length the length of the XML as the message gives it; 0 or less to read up to the
     *        next separator
     */
    public XmlPayload(String message, int tag, int length) {
        m_text = extract(message, tag, length);
    }

    private static String extract(String message, int tag, int length) {
        if (message == null) {
            return null;
        }
        String key = tag + "=";
        int start = message.startsWith(key) ? 0 : -1;
        if (start < 0) {
            int at = message.indexOf(SEPARATOR + key);
            start = at < 0 ? -1 : at + 1;
        }
        if (start < 0) {
            return null;
        }
        int from = start + key.length();
        int to;
        if (length > 0) {
            to = Math.min(message.length(), from + length);
        } else {
            to = message.indexOf(SEPARATOR, from);
            if (to < 0) {
                to = message.length();
            }
        }
        return message.substring(from, to);
    }

    /** @return the XML, or null when the message has no such field */
    public String getText() {
        return m_text;
    }

    @Override
    public String toString() {
        return String.valueOf(m_text);
    }
}
