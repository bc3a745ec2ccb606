/*
 * Two saved values with plain getters and setters; nothing checks the mode's range or that the
 * cache type is non-null.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * The risk section of the settings: the mode the risk analytics open in and whether a check of
 * the risk uses the cached results.
 */
public class RiskSettings implements DontObfuscate {
    /**
     * A bare int, 0 until it is set.
     */
    private int m_mode;
    // guess: automatic, off until the first analysis turns it on
    private IACheckRiskCacheType m_checkRiskCacheType = IACheckRiskCacheType.AUTO_OFF;

    public int getMode() {
        return m_mode;
    }

    public void setMode(int mode) {
        m_mode = mode;
    }

    public IACheckRiskCacheType getCheckRiskCacheType() {
        return m_checkRiskCacheType;
    }

    public void setCheckRiskCacheType(IACheckRiskCacheType type) {
        m_checkRiskCacheType = type;
    }
}
