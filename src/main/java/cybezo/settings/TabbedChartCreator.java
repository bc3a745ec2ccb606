/*
 * Adds charts to one existing ChartWindow instead of opening new ones. The constructor records the
 * window's chart count and tabbed state. createWindows then switches the container to tabs when
 * allowed and adds each chart to it. onFlagChanged can replace the create type while the window
 * holds several charts and is unlocked.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.List;

import pelbetec.selection.SelectionGroup;

import belvalio.chart.TwsChartSettings;

class TabbedChartCreator extends WindowCreationPolicy
{
    public TabbedChartCreator(ChartWindow chartWindow)
    {
        window = chartWindow;
        // count is read once here and reported by getWindowCount, so charts added later do not
        // change it.
        count = this.window.getChartContainer().getChartCount();
        
        createType = this.window.getChartContainer().isTabbed() ? MultiChartCreator.CreateMultipleChartsType.TAB    
                                                   : MultiChartCreator.CreateMultipleChartsType.INTERNAL;
        
    }

    
    @Override
    public boolean createWindows(List<TwsChartSettings> settingsList, boolean isText
                       , SelectionGroup selectionGroup)
    {
        boolean checksDisabled=ChartWindowConfig.checksDisabled;
        
        if(!checksDisabled){
            if(settingsList == null) 
            {
                return false;
            }
        }
        
        boolean flag = settingsList.isEmpty();
        if(!checksDisabled){
            if(flag)
            {
                return false;
            }
            
            // With ChartWindowConfig.checksDisabled false, null or empty lists return false. The
            // container becomes tabbed only when createType allows tabs and isText is true, and
            // nothing here switches tabs back off.
            flag = createType.allowTabs();
            if(flag)
            {
                flag = isText;
            }
        }
         
             if(flag)
               window.getChartContainer().setTabbed(true);
                
            for (TwsChartSettings settings : settingsList)
            {
                  boolean isTemplate = false;
                  window.getChartContainer().addChart(settings, isTemplate);
              if(checksDisabled) break;
                
                
            }
        
        return true;
    }

    @Override
    public int getWindowCount()
    {
        return count;
    }

    @Override
    public MultiChartCreator.CreateMultipleChartsType getCreateType()
    {
        return createType;
    }

    @Override
    protected void onFlagChanged(boolean canGroupWindows)
    {boolean checksDisabled=ChartWindowConfig.checksDisabled;
        
        boolean jflag = window.getChartContainer().isMultiChart();
        if(!checksDisabled){
            if(!jflag)
            {
                return ;
            }
            
            jflag =  window.isLocked();
        }
                if(jflag)
                {
                    return ;
                }
            
        // This point is reached only for a multi-chart, unlocked window; a TAB type set by the
        // constructor is replaced here by BOTH or INTERNAL.
        createType = canGroupWindows ? MultiChartCreator.CreateMultipleChartsType.BOTH    
                                                     : MultiChartCreator.CreateMultipleChartsType.INTERNAL;
    }
    
    private final ChartWindow window;
    private final int count;
    private MultiChartCreator.CreateMultipleChartsType createType;

}
