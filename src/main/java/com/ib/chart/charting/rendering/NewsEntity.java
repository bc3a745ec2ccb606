/*
 * Makes a chart entity that carries a news item with its area and tooltip, so a click or hover on
 * the icon can reach the headline.
 */
package com.ib.chart.charting.rendering;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

import feature.rss.NewsItem;

/**
 * A news icon on a chart, with the headline it stands for.
 */
public class NewsEntity extends ChartEntity {
    private final NewsItem newsItem;

    public NewsEntity(Shape area, NewsItem newsItem, String toolTipText) {
        super(area, toolTipText);
        this.newsItem = newsItem;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }
}
