/*
 * Adds only a details text to ResultSet; the ticker id itself is the inherited field returned by
 * getTickerId.
 */
package solleza.xml;

/**
 * The result set that opens a live update stream: it carries the stream's ticker id and its
 * details besides the first data.
 */
public class ResultSetTickerId extends ResultSet {
    private String m_details;

    /** @return the description of the update stream */
    public String getDetails() {
        return m_details;
    }
}
