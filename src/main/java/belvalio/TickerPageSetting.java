/*
 * Value holder for one ticker page. The full constructor fills all fifteen fields. The no-argument
 * one leaves them at Java defaults for the file reader, and postLoad then supplies a missing name
 * and orders mode. There are no setters, so after construction only postLoad changes a field.
 * toString shows just the name, layout and account.
 */
package belvalio;

import jtable.layout.ActiveOrdersMode;

import jxmlable.DontObfuscate;

/**
 * The saved settings of a ticker page (MainContent keeps one a page): its name, kind, orders
 * mode, style, column layout, options, account and completed-orders part.
 */
public class TickerPageSetting implements DontObfuscate {
    /**
     * Null in a setting read without a name, until postLoad replaces it with an empty string.
     */
    private String m_pageName;
    private int m_pageType;
    private ActiveOrdersMode m_pageMode;
    private int m_pageStyle;
    private String m_layoutName;
    private int m_displayOption;
    // guess: the flag MainContent always saves as false marks a page made from a template
    private boolean m_template;
    private String m_account;
    private int m_viewState;
    private int m_pageOption;
    private int m_layoutId;
    private int m_rowOption;
    /**
     * May be null; neither constructor nor postLoad supplies a default.
     */
    private CompletedOrderSettings m_completedOrderSettings;
    private int m_tickerOption;
    private int m_optionsValue;

    /** Used when the settings are read from the settings file. */
    public TickerPageSetting() {
    }

    /**
     * Stores each argument as given, with no null or range checks. A null name or mode passed here
     * is replaced only if postLoad is called afterwards.
     */
    public TickerPageSetting(String pageName, int pageType, ActiveOrdersMode pageMode, int pageStyle, String layoutName,
            int displayOption, boolean template, String account, int viewState, int pageOption, int layoutId,
            int rowOption, CompletedOrderSettings completedOrderSettings, int tickerOption, int optionsValue) {
        m_pageName = pageName;
        m_pageType = pageType;
        m_pageMode = pageMode;
        m_pageStyle = pageStyle;
        m_layoutName = layoutName;
        m_displayOption = displayOption;
        m_template = template;
        m_account = account;
        m_viewState = viewState;
        m_pageOption = pageOption;
        m_layoutId = layoutId;
        m_rowOption = rowOption;
        m_completedOrderSettings = completedOrderSettings;
        m_tickerOption = tickerOption;
        m_optionsValue = optionsValue;
    }

    /** A setting read from an older file may lack the name and mode: they get their defaults. */
    public void postLoad() {
        // After postLoad, getPageName never returns null.
        if (m_pageName == null) {
            m_pageName = "";
        }
        // Only the name and mode get defaults; layout name, account and completed-order settings
        // may still be null after postLoad.
        if (m_pageMode == null) {
            m_pageMode = ActiveOrdersMode.DEFAULT;
        }
    }

    public String getPageName() {
        return m_pageName;
    }

    public int getPageType() {
        return m_pageType;
    }

    public ActiveOrdersMode getPageMode() {
        return m_pageMode;
    }

    public int getPageStyle() {
        return m_pageStyle;
    }

    public String getLayoutName() {
        return m_layoutName;
    }

    public int getDisplayOption() {
        return m_displayOption;
    }

    public boolean isTemplate() {
        return m_template;
    }

    public String getAccount() {
        return m_account;
    }

    public int getViewState() {
        return m_viewState;
    }

    public int getPageOption() {
        return m_pageOption;
    }

    public int getLayoutId() {
        return m_layoutId;
    }

    public int getRowOption() {
        return m_rowOption;
    }

    public CompletedOrderSettings getCompletedOrderSettings() {
        return m_completedOrderSettings;
    }

    public int getTickerOption() {
        return m_tickerOption;
    }

    public int getOptionsValue() {
        return m_optionsValue;
    }

    @Override
    public String toString() {
        // Leaves out the numeric fields; a null layout or account prints as the text null through
        // string concatenation.
        return "TickerPageSetting[" + m_pageName + ", layout " + m_layoutName + ", account " + m_account + "]";
    }
}
