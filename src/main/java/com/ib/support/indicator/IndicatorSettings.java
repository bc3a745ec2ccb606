/*
 * Holds an indicator's settings as a tree: parameters as strings keyed by name, plus one child
 * settings object per input series, each naming the indicator that computes it and its length. The
 * setters store numbers as text and the getters parse them back, so a key must be read with the
 * type it was written with.
 */
package com.ib.support.indicator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one indicator on a chart: its named parameters, and for an indicator built on
 * other series (a constructed indicator) one child setting per input series, each with the
 * indicator that computes that series and its length.
 */
public class IndicatorSettings {

    /**
     * LinkedHashMap keeps the parameters in the order they were first set; setting a key again
     * replaces the value in place.
     */
    private final Map<String, String> m_params = new LinkedHashMap<>();
    /**
     * Starts empty, not null, so settings without inputs can be iterated at once.
     */
    private IndicatorSettings[] m_children = new IndicatorSettings[0];
    private String m_fullName;
    private IndicatorType m_type;
    private Indicator m_input;
    private int m_length;

    public IndicatorSettings() {
    }

    /** @param fullName the class name of the indicator the settings are for */
    public IndicatorSettings(String fullName) {
        m_fullName = fullName;
    }

    /** @return the class name of the indicator the settings are for */
    public String getFullName() {
        return m_fullName;
    }

    /** @return the indicator the settings are for, as the chart knows it; null until it is set */
    public IndicatorType getIndicatorType() {
        return m_type;
    }

    public void setIndicatorType(IndicatorType type) {
        m_type = type;
    }

    /** @return the parameter; 0 when it is not set */
    public int getInt(String key) {
        String value = m_params.get(key);
        // Parses the stored text, so a value written by setDouble, such as 2.0 for 2, makes this
        // throw NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void setInt(String key, int value) {
        m_params.put(key, String.valueOf(value));
    }

    /** @return the parameter; 0 when it is not set */
    public double getDouble(String key) {
        String value = m_params.get(key);
        return value == null ? 0 : Double.parseDouble(value);
    }

    public void setDouble(String key, double value) {
        m_params.put(key, String.valueOf(value));
    }

    /** @return the settings of the input series, in input order */
    public IndicatorSettings[] getChildren() {
        // Returns the array itself, so changes to its elements show in these settings.
        return m_children;
    }

    public IndicatorSettings[] getSubSettings() {
        return getChildren();
    }

    public void setChildren(IndicatorSettings... children) {
        // A call with no arguments stores an empty array, not null.
        m_children = children;
    }

    /** @return the length (bars) of the series these settings are for */
    public int getLength() {
        return m_length;
    }

    public void setLength(int length) {
        m_length = length;
    }

    /** @return the indicator computing the input series these settings are for */
    public Indicator getInput() {
        return m_input;
    }

    public Indicator getSource() {
        return getInput();
    }

    public void setInput(Indicator input) {
        m_input = input;
    }
}
