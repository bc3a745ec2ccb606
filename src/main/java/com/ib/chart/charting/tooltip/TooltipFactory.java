/*
 * Assembles the chart tooltip from three parts. A bid/ask or high/low price tooltip is made when
 * the data shows price tooltips, a series tooltip is made when it shows series tooltips, and an
 * executions builder is always made. These are combined in a CompositeTooltipGenerator fixed to
 * dataset 0 and series 0. The private constructor leaves the static method as the only entry.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.charting.rendering.RenderingContext;

import com.ib.chart.data.ChartData;

import com.ib.chart.execution.ExecutionFormatter;

import solleza.ChartHost;

public class TooltipFactory {
	
	private TooltipFactory() {
		
	}
	
    public static TooltipManager create(ChartHost host, RenderingContext chart, ChartData data, 
            TooltipAvailability availability, ExecutionFormatter execFormatter) {
        
        SeriesTooltipBase secondaryTT = null;
        if (data.showsPriceTooltip()) {
            boolean hasBidAsk = data.hasBidAsk();
            // Bid/ask data takes the bid/ask tooltip, and all other data takes the high/low
            // tooltip.
            if (hasBidAsk) {
                secondaryTT = new BidAskTooltip(chart.getRenderInfo(), host.getChartContext(), host, availability);
            }
            else {
                secondaryTT = new HighLowTooltip(chart.getRenderInfo(), host.getChartContext(), host, availability);
            }
        }
        
        DataSeriesTooltip primaryTT = null;
        if (data.showsSeriesTooltip()) {
            primaryTT = new DataSeriesTooltip(chart.getRenderInfo(), host.getChartContext(), host, availability);
        }

        ExchangeTooltipBuilder exchTT = new ExchangeTooltipBuilder(data.getSettings(), execFormatter);
        
        // Either tooltip may be null here, and the composite skips whichever part is missing.
        TooltipManager tooltip = new CompositeTooltipGenerator(0, 0, data.getSeriesCollection(), primaryTT, secondaryTT, exchTT);
        
        return tooltip;
    }
    
}
