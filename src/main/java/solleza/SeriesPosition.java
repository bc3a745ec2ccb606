/*
 * Immutable value whose three fields are set once in the constructor and only read afterwards.
 */
package solleza;

/**
 * Where a series sits in its chart: its index among the chart's series, and for a series drawn
 * over another (an overlay) its index among the overlays, which are numbered separately.
 */
public final class SeriesPosition {
    private final int m_index;
    private final boolean m_overlay;
    /**
     * Stored as given, whatever m_overlay says; nothing here checks it against the index.
     */
    private final int m_overlayIndex;

    public SeriesPosition(int index, boolean overlay, int overlayIndex) {
        m_index = index;
        m_overlay = overlay;
        m_overlayIndex = overlayIndex;
    }

    public int getIndex() {
        return m_index;
    }

    public boolean isOverlay() {
        return m_overlay;
    }

    public int getOverlayIndex() {
        return m_overlayIndex;
    }
}
