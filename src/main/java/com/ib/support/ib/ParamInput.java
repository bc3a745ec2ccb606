/*
 * Declares the two setters a one-number settings panel adds to IndicatorPanel.
 */
package com.ib.support.ib;

import com.ib.support.indicator.IndicatorPanel;

/**
 * A settings panel of one number (a length), with its label.
 */
public interface ParamInput extends IndicatorPanel {

    void setValue(int value);

    void setTitle(String title);
}
