/*
 * Builds one tooltip string from up to three sections, in order: the secondary price tooltip for
 * the hovered item, the primary series tooltip for an item of the series collection, and execution
 * rows for a lookup time. When a secondary tooltip exists, its dataset's x value gives the lookup
 * time used to find the primary item and the executions. Without one, the primary item's own time
 * is used. Null parts are skipped, and non-empty output is wrapped in an HTML body with the
 * default display color.
 */
package com.ib.chart.charting.tooltip;

import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesItems;
import cybezo.settings.ChartColorMgr;

import jutils.ArrayUtils;

import org.jfree.data.xy.XYDataset;

/**
 * A tooltip generator that combines multiple data series tooltips 
 */
public class CompositeTooltipGenerator implements TooltipManager {

    /**
     * datasetIndex is used for the secondary tooltip's text and x lookup, while seriesIndex picks
     * the series in seriesCollection.
     */
    protected final int datasetIndex;
    protected final int seriesIndex;
    protected final SeriesCollection seriesCollection;
    
    protected final DataSeriesTooltip primaryTooltip;
    protected final SeriesTooltipBase secondaryTooltip;
    protected final ExchangeTooltipBuilder timeTooltip;

    public CompositeTooltipGenerator(int datasetIndex, int seriesIndex, SeriesCollection series, 
            DataSeriesTooltip primary, SeriesTooltipBase secondary, ExchangeTooltipBuilder timeTooltip) {
        this.datasetIndex = datasetIndex;
        this.seriesIndex = seriesIndex;
        this.seriesCollection = series;
        this.primaryTooltip = primary;
        this.secondaryTooltip = secondary;
        this.timeTooltip = timeTooltip;
    }
    
    /**
     * @return true if any tooltip is enabled
     */
    public boolean isEnabled() {
        // Returns false when both tooltips are null.
        if (primaryTooltip != null && primaryTooltip.isEnabled())
            return true;
        return secondaryTooltip != null && secondaryTooltip.isEnabled(); 
    }
    
    /**
     * @return true if any tooltip has data
     */
    public boolean hasData() {
        if (primaryTooltip != null && primaryTooltip.hasData())
            return true;
        return secondaryTooltip != null && secondaryTooltip.hasData();
    }
    
    /** 
     * Generates the tooltip wrapped in HTML.
     */
    public String generateToolTip(XYDataset dataset, int serieIndex, int item) {
        return createToolTip(dataset, serieIndex, item, true);
    }
    
    public String createToolTip(XYDataset dataset, int serieIndex, int item, boolean wrapHTML) {
        
        StringBuilder buffer = new StringBuilder();
        // Long.MAX_VALUE means no time is known, and ExchangeTooltipBuilder returns an empty
        // string for it.
        long currentLookupTime = Long.MAX_VALUE;
        
        if (secondaryTooltip != null) {
            // The label uses the caller's series index, but the body and the x value below use the
            // fixed datasetIndex.
            secondaryTooltip.appendItem(buffer, secondaryTooltip.getItemLabel(dataset, serieIndex, item));
            buffer.append(secondaryTooltip.createToolTip(dataset, datasetIndex, item, false));
            
            currentLookupTime = Math.round(dataset.getXValue(datasetIndex, item));
        }
        
        // The range check keeps getSeries from being called with an index past the collection.
        if (primaryTooltip != null && seriesCollection != null && seriesIndex < seriesCollection.getSeriesCount()) {
            SeriesItems ser = seriesCollection.getSeries(seriesIndex);
            int indexToUse = -1;
            
            boolean hasData = false;
            if (secondaryTooltip == null) {
                // use the hovered item if it lies within the series
                hasData = ser.getItemCount() > item;
                if (hasData) {
                    indexToUse = item;
                    currentLookupTime = primaryTooltip.getSeriesTime(ser, item, Long.MAX_VALUE);
                    
                    primaryTooltip.appendItem(buffer, primaryTooltip.formatDataValue(ser, indexToUse));
                }
                
                // The item-range result is replaced here, but if item was out of range indexToUse
                // stays -1, so the section is still skipped.
                hasData = ArrayUtils.isValid(currentLookupTime);
            }
            else {
                // Matches the secondary item's time in this series, and a negative result skips
                // the primary section.
                indexToUse = ser.findIndex(currentLookupTime);
                hasData = ArrayUtils.isValid(currentLookupTime);
            }

            if (hasData && indexToUse >= 0) {
                buffer.append(primaryTooltip.createToolTip(seriesCollection, seriesIndex, indexToUse, false));
            }
        }
        
        if (timeTooltip != null) {
            buffer.append(timeTooltip.formatTooltipText(currentLookupTime));
        }
        
        // An empty buffer stays empty rather than becoming a bare HTML shell.
        if (wrapHTML && buffer.length() > 0) {
            buffer.insert(0, "<html><body bgcolor=\"" + ChartColorMgr.DEFAULT_DISPLAY_COLOR.toHtml() + "\">");
            buffer.append("</body></html>");
        }
        
        return buffer.toString();
    }

}
