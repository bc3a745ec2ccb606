/*
 * Keeps the shown instrument with two flags. setPair and clearContract are paired so that a pair
 * and the cleared mark never hold at the same time, and hasUnderlying follows the pair alone.
 */
package belvalio;

import jfix.ConidExchangePair;

/**
 * Saved state of a window of which only a limited number may be open (depth and book windows):
 * the instrument it shows, whether it showed deep data, and whether the user cleared it.
 */
public abstract class RestrictedWindowContent extends AbstractContent {
    private ConidExchangePair m_pair;
    private boolean m_deep;
    private boolean m_cleared;

    /** @return the instrument the window shows, or null when none is saved */
    public ConidExchangePair getPair() {
        return m_pair;
    }

    public void setPair(ConidExchangePair pair) {
        m_pair = pair;
        // A new instrument undoes an earlier clear, so the window counts as live again.
        m_cleared = false;
    }

    /** @return true when the window showed deep (market depth) data */
    public boolean isDeep() {
        return m_deep;
    }

    public void setDeep(boolean deep) {
        // Independent of the pair; clearContract leaves it as it was.
        m_deep = deep;
    }

    /** @return true when the user cleared the window, so it is not reopened */
    public boolean isCleared() {
        return m_cleared;
    }

    @Override
    public void clearContract() {
        m_pair = null;
        m_cleared = true;
    }

    @Override
    public boolean hasUnderlying() {
        return m_pair != null;
    }
}
