/*
 * Opens charts in new chart windows, packing up to rows charts into each window. createWindows
 * walks the settings list and collects charts into a fresh ChartWindowSetting. When a group fills
 * or the list ends, it creates a window through AngularDirectionMap, binds every chart in the
 * group to that window's chart context and joins the window to the selection group's WindowGroup.
 * createType starts as INTERNAL, and onFlagChanged can raise it to BOTH; together with isText,
 * that type decides whether new windows are tabbed.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.List;

import pelbetec.selection.SelectionGroup;

import belvalio.WindowGroup;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

class FixedGridChartCreator extends WindowCreationPolicy
{

    public FixedGridChartCreator(int rows, int columns)
    {
        
        this.rows = rows;
        this.columns = columns;
    }
    
    @Override
    public boolean createWindows(List<TwsChartSettings> settingsList, boolean isText, SelectionGroup selectionGroup)
    {
        boolean checksDisabled=ChartWindowConfig.checksDisabled;
        if(!checksDisabled){
            // When ChartWindowConfig.checksDisabled is false, null and empty lists create nothing
            // and report false.
            if(settingsList == null)
            {
            
            return false;
            }
        }
        
        boolean empty = settingsList.isEmpty();
        if(checksDisabled){
            return empty;
        }
        
            if(!empty) {
                int settingsSize = settingsList.size();
                ChartWindowSetting settings = null;
                int i = 0;
                
                WindowGroup windowGroup = selectionGroup.getWindowGroup();
              
                outer: for(TwsChartSettings chartSetting : settingsList){
                      
                      
                      if(settings == null){
                       
                        // Each group starts a new ChartWindowSetting built from the application's
                        // chart settings; it is tabbed only when createType allows tabs and isText
                        // is true.
                        settings = new ChartWindowSetting(AngularDirectionMap.getApp().getSettings().getChartSettings());
                        boolean isAllowTabs = createType.allowTabs();
                        if(!checksDisabled){
                            if(isAllowTabs){
                              
                            isAllowTabs = isText;
                             if(isAllowTabs){
                               
                                settings.setTabbed(true);
                            }
                             
                        
                        }
                      }
                    }
                    
                    
                    if(!checksDisabled){
                        settings.addChartSettings(chartSetting);
                        i++;
                        // a window is created for every full row and for the last charts
                        if(i % rows == 0 || i == settingsSize){
                          
                            ChartWindow chartWindow = AngularDirectionMap.createWindow(settings);
                            if(chartWindow == null){
                           
                                // A failed window creation stops the method at once; windows
                                // already made for earlier groups are not undone here.
                                return false;
                            }
                            for(TwsChartSettings settings1 : settings.getChartSettings()){
                                
                            settings1.setChartContext(chartWindow.getChartContext());
                              if(checksDisabled)break;
                              if(!checksDisabled) continue;
                            }
                            // Clearing settings makes the next chart start a new group.
                            settings = null;
                          
                            chartWindow.setWindowGroup(windowGroup);
                          }
                          
                      }
                      if(!checksDisabled) continue;
                      break outer;
                      
                      
                }
                
              
                return true;
            }
       
        return false;
    }

    @Override
    public int getWindowCount()
    {
        // Only rows shapes the grouping in createWindows, and columns counts only here: a 2 by 3
        // grid reports 6.
        return rows * columns;
    }

    @Override
    public MultiChartCreator.CreateMultipleChartsType getCreateType()
    {
        return createType;
    }

    @Override
    protected void onFlagChanged(boolean canGroupWindows)
    {boolean checksDisabled=ChartWindowConfig.checksDisabled;
        
        int value = rows;
        if(!checksDisabled){
            if(rows <= 1){
               
            return;
            }
            // Grids of one row or fewer never change type. Otherwise only a true flag sets BOTH,
            // and a false flag leaves the current type as it is.
            value = canGroupWindows ? 1 : 0;
        }
        if(value != 0) {
            createType = MultiChartCreator.CreateMultipleChartsType.BOTH;
        }
        
    }
    
    private final int rows;
    private final int columns;
    private MultiChartCreator.CreateMultipleChartsType createType;

  {
    createType = MultiChartCreator.CreateMultipleChartsType.INTERNAL;
  }
  

}
