/*
 * Mutable bean describing one input series of a constructed indicator for the settings dialog;
 * SettingsContext holds one per input. Each field stays unset, null for the texts and 0 for the
 * default length, until its setter runs, and the getters return the fields unchanged.
 */
package com.ib.support.indicator;

/**
 * One input series of a constructed indicator as the settings dialog offers it: its name, the
 * label of its length, the indicator that computes it and its default length.
 */
public class ParamDescriptor {

    private String m_name;
    private String m_lengthLabel;
    private String m_indicatorClassName;
    private int m_defaultLength;

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getLengthLabel() {
        return m_lengthLabel;
    }

    public void setLengthLabel(String lengthLabel) {
        m_lengthLabel = lengthLabel;
    }

    public String getIndicatorClassName() {
        return m_indicatorClassName;
    }

    public void setIndicatorClassName(String indicatorClassName) {
        m_indicatorClassName = indicatorClassName;
    }

    public int getDefaultLength() {
        return m_defaultLength;
    }

    public void setDefaultLength(int defaultLength) {
        m_defaultLength = defaultLength;
    }
}
