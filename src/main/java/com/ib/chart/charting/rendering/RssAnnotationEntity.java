/*
 * A chart entity for a news arrow's hotspot that carries the news entry, so hit handling can get
 * it back through getItem.
 */
package com.ib.chart.charting.rendering;

import java.awt.Shape;

import feature.rss.NewsEntry;

import org.jfree.chart.entity.XYAnnotationEntity;

@SuppressWarnings("serial")
public class RssAnnotationEntity extends XYAnnotationEntity
{
	final private NewsEntry item;

	public NewsEntry getItem() {
		return item;
	}

	public RssAnnotationEntity( NewsEntry e, Shape s, int i, String tt, String u)
	{
		super( s, i, tt, u);
		
		this.item = e;
	}
}
