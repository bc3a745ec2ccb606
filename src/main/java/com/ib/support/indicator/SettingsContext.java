/*
 * Carries the input descriptors and one option flag into a settings panel's load hooks. The
 * descriptors are kept as given, and the option starts enabled.
 */
package com.ib.support.indicator;

/**
 * What the indicator settings dialog lets a panel set: the input series of a constructed indicator
 * (one descriptor each) and whether the dialog's option is offered.
 */
public class SettingsContext {

    private final ParamDescriptor[] m_params;
    private boolean m_optionEnabled = true;

    public SettingsContext(ParamDescriptor... params) {
        m_params = params;
    }

    public ParamDescriptor[] getParams() {
        return m_params;
    }

    public boolean isOptionEnabled() {
        return m_optionEnabled;
    }

    public void setOptionEnabled(boolean enabled) {
        m_optionEnabled = enabled;
    }
}
