/*
 * Immutable pair of a challenge's kind and its text, handed to RowFilter.onChallenge and
 * onChallengeDetails.
 */
package obtator.teltelio;

/**
 * A challenge the server put to the user during authentication: its kind and its text.
 */
public class DirectionComparator {

    private final int m_type;
    private final String m_text;

    public DirectionComparator(int type, String text) {
        m_type = type;
        m_text = text;
    }

    public int getType() {
        return m_type;
    }

    public String getText() {
        return m_text;
    }
}
