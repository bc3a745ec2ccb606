/*
 * One mutable boolean: the constructor sets its starting value, and isVisible and isShown both
 * read it.
 */
package belvalio;

/**
 * The visibility mark of one field of an order preset. A mark is only ever set, never cleared:
 * once a field has been shown or used it stays visible on later loads.
 */
public class OdField {
    private boolean m_visible;

    public OdField(boolean visible) {
        m_visible = visible;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public boolean isShown() {
        return m_visible;
    }

    /**
     * makeVisible, markShown and markUsed all set the same flag to true, and nothing can set it
     * back to false.
     */
    public void makeVisible() {
        m_visible = true;
    }

    public void markShown() {
        m_visible = true;
    }

    /** A field whose value was changed from its default is shown from then on. */
    public void markUsed() {
        m_visible = true;
    }
}
