/*
 * Holds a contract's market-maker guideline state in volatile fields, so the latest value one
 * thread sets is visible to other threads. The three violation flags and the tooltip are set
 * independently; nothing ties them together. Guideline and sequence start at their MAX_VALUE
 * markers, and the display methods turn a marker into empty text and any other value into column
 * text.
 */
package jclient.record;

import jclient.PriceFormats;

/**
 * The market maker (DMM) guideline state of a contract's quote: whether the quote violates the
 * guidelines in a major, minor or other way, and the text that explains it; the depth guideline
 * and the sequence number of the guideline. A guideline not known is Double.MAX_VALUE, a
 * sequence not known Integer.MAX_VALUE.
 */
public class DmmData {

    private volatile boolean m_majorViolation;
    private volatile boolean m_minorViolation;
    private volatile boolean m_otherViolation;
    private volatile String m_violationToolTip;
    /**
     * MAX_VALUE means unknown, so explicitly setting MAX_VALUE also empties the display.
     */
    private volatile double m_guideline = Double.MAX_VALUE;
    private volatile int m_sequence = Integer.MAX_VALUE;

    public boolean isMajorViolation() { return m_majorViolation; }
    public void setMajorViolation(boolean violation) { m_majorViolation = violation; }
    public boolean isMinorViolation() { return m_minorViolation; }
    public void setMinorViolation(boolean violation) { m_minorViolation = violation; }
    public boolean isOtherViolation() { return m_otherViolation; }
    public void setOtherViolation(boolean violation) { m_otherViolation = violation; }
    public String getViolationToolTip() { return m_violationToolTip; }
    public void setViolationToolTip(String text) { m_violationToolTip = text; }

    public double getGuideline() { return m_guideline; }
    public void setGuideline(double guideline) { m_guideline = guideline; }
    public int getSequence() { return m_sequence; }
    public void setSequence(int sequence) { m_sequence = sequence; }

    /** The guideline as a column shows it; "" while unknown. */
    public String getGuidelineDisplay() {
        // An exact != comparison is enough, because the marker is stored as that exact value.
        return m_guideline != Double.MAX_VALUE ? PriceFormats.DEFAULT.format(m_guideline) : "";
    }

    /** The sequence as a column shows it; "" while unknown. */
    public String getSequenceDisplay() {
        // For example, a sequence of 42 shows as "42".
        return m_sequence != Integer.MAX_VALUE ? String.valueOf(m_sequence) : "";
    }
}
