package jclient.record;

/**
 * The market maker (DMM) guideline state of a contract's quote: whether the quote violates the
 * guidelines in a major, minor or other way, and the text that explains it.
 */
public class DmmData {

    private volatile boolean m_majorViolation;
    private volatile boolean m_minorViolation;
    private volatile boolean m_otherViolation;
    private volatile String m_violationToolTip;

    public boolean isMajorViolation() { return m_majorViolation; }
    public void setMajorViolation(boolean violation) { m_majorViolation = violation; }
    public boolean isMinorViolation() { return m_minorViolation; }
    public void setMinorViolation(boolean violation) { m_minorViolation = violation; }
    public boolean isOtherViolation() { return m_otherViolation; }
    public void setOtherViolation(boolean violation) { m_otherViolation = violation; }
    public String getViolationToolTip() { return m_violationToolTip; }
    public void setViolationToolTip(String text) { m_violationToolTip = text; }
}
