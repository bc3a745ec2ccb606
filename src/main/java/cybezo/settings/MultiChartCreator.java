/*
 * Sets out how a caller opens several charts at once. createWindows takes one settings object per
 * chart, and getWindowCount reports how many charts the creator places. getCreateType says whether
 * the charts may go into tabs of one window, into internal frames, or into either.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

import java.util.List;

import pelbetec.selection.SelectionGroup;

/**
 * Opens several charts at once, one window or tab per chart settings.
 */
public interface MultiChartCreator {
    /** Where the created charts may go: tabs of one window, internal frames, or either. */
    enum CreateMultipleChartsType {
        TAB(true, false),
        INTERNAL(false, true),
        BOTH(true, true);

        private final boolean m_tabs;
        private final boolean m_internalFrame;

        /**
         * Each constant sets both flags here. BOTH is the only one that allows tabs and internal
         * frames together.
         */
        CreateMultipleChartsType(boolean tabs, boolean internalFrame) {
            m_tabs = tabs;
            m_internalFrame = internalFrame;
        }

        public boolean allowTabs() {
            return m_tabs;
        }

        public boolean allowInternalFrame() {
            return m_internalFrame;
        }
    }

    /** @return false when nothing was created */
    boolean createWindows(List<TwsChartSettings> settingsList, boolean isText, SelectionGroup selectionGroup);

    /** @return how many charts the creator places */
    int getWindowCount();

    CreateMultipleChartsType getCreateType();
}
