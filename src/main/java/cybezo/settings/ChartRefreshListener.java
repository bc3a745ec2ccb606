/*
 * Resets a chart's view when a chart event arrives, steered by the owning ChartRefreshOptions'
 * scaleOnly and toEnd fields.
 */
package cybezo.settings;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.gui.ChartEvent;
import com.ib.chart.gui.ChartListener;

class ChartRefreshListener implements ChartListener
{
    ChartRefreshListener(ChartRefreshOptions owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void process(ChartEvent chartEvent)
    {boolean checksDisabled=ChartWindowConfig.checksDisabled;
        ChartContext context = chartEvent.getContext();
        
        boolean flag
          = context.isReady();
            
        // With ChartWindowConfig.checksDisabled false, an event whose context is not ready is
        // skipped entirely. Otherwise scaleOnly picks between resetting only the scaler and
        // resetting both zoom and scroll.
        if(!checksDisabled)
        {
           
            if(!flag)
            {
                return;
            }
            flag =
            owner.scaleOnly;
        }
        
        if(flag)
        {
              context.getScaler().reset();
        }
        else
        {
            
             context.getViewport().resetZoom();
         
             context.getViewport().resetScroll();
             if(checksDisabled)
             {
                 context.getScaler().reset();
             }
        }
        // toEnd sets the final position after the resets: false scrolls to the start and returns,
        // true scrolls to the end.
        if(!owner.toEnd)
        {
             context.getViewport().scrollToStart();
            
             if(!checksDisabled)
             {
                 return;
             }
              
        }
        context.getViewport().scrollToEnd();
    }

    final ChartRefreshOptions owner;
}
