/*
 * Captures a calendar tab's state so it can be applied again later: calendar type, period and
 * region from the tab's navigation settings, plus the portfolio, monitored and all-events flags.
 * readFrom fills the fields, reset clears them, and apply hands the content to the calendar
 * manager unless isEmpty says otherwise. Emptiness depends on both the type and the RSE
 * subscription. The navigation methods expose the type, period and region as a NavigationContext.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

import jclient.ClientApp;

import belvalio.AbstractContent;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class StreetCalendarContent extends AbstractContent implements NavigationAware {
   
    @Override
    public void apply(ClientApp app, TabModel model) {
        // Nothing is shown when the content is empty, so content with no type, or without an
        // embedded RSE item, never reaches the calendar manager.
        if (isEmpty() == false) {
            app.getServices().getCalendarMgr().show(model, this);;
        }
    }
    
    @Override
    public void readFrom(TabPanel tabPanel) {
        // Throws ClassCastException if the panel is not a CalendarTab.
        CalendarTab tab = (CalendarTab)tabPanel;
        
        NavigationContext s = tab.getNavigationPanel().getSettings().getContext();
        m_period = s.getPeriod();
        m_region = s.getRegion();
        m_type = s.getType();
        
        m_portfolioFilter    = tab.isPortfolioFilter();
        m_monitoredFilter    = tab.isMonitoredFilter();
        m_allEventsFilter    = tab.isAllEventsFilter();
    }

    @Override
    public void reset() {
        m_type              = null;
        m_period            = null;
        m_region            = null;

        
        m_portfolioFilter   = false;
        m_monitoredFilter   = false;
        m_allEventsFilter   = false;
    }

    @Override
    public boolean isEmpty() {
        if (m_type != null) {
          // With a type set, the content is empty when RSE is missing or its item is not embedded;
          // an embedded RSE item gives false. The short-circuit means getItem runs only when RSE
          // is present.
          return  getClientApp().getServices().getSubscriptions().isMissing("RSE") || !getClientApp().getServices().getSubscriptions().getItem("RSE").isEmbedded();
        }
        return true;
    }

    @Override
    public NavigationContext getNavigationContext() {
        // Builds a new context on each call; after reset all three values are null.
        return new NavigationContext(m_type, m_period, m_region);
    }
    @Override
    public boolean isSameType(NavigationContext ctx) {
        // Compares with ==, and ctx must not be null.
        return m_type == ctx.getType();
    }

    public CalendarType getType() {
        return m_type;
    }

    public CalendarPeriod getPeriod() {
        return m_period;
    }

    public CalendarRegion getRegion() {
        return m_region;
    }

    public boolean isPortfolioFilter() {
        return m_portfolioFilter;
    }

    public boolean isMonitoredFilter() {
        return m_monitoredFilter;
    }

    public boolean isAllEventsFilter() {
        return m_allEventsFilter;
    }

    /**
     * Type, period and region are set by the calendar classes (the type also from the calendar
     * views of feature.calendars.ui). The portfolio and monitored flags
     * change only through readFrom or reset.
     */
    public void setType(CalendarType type) {
        this.m_type = type;
    }

    void setPeriod(CalendarPeriod period) {
        this.m_period = period;
    }

    void setRegion(CalendarRegion region) {
        this.m_region = region;
    }

    public void setAllEventsFilter(boolean allEventsFilter) {
        this.m_allEventsFilter = allEventsFilter;
    }

    private CalendarType        m_type;
    private CalendarPeriod      m_period;
    private CalendarRegion      m_region;
    
    private boolean             m_portfolioFilter;
    private boolean             m_monitoredFilter;
    private boolean             m_allEventsFilter;

}
