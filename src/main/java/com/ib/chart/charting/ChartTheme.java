/*
 * Maps string keys to paints in a HashMap and falls back to one default paint for null or unmapped
 * keys. The no-argument constructor supplies a fixed Color as that default.
 */
package com.ib.chart.charting;

import java.awt.Color;
import java.awt.Paint;
import java.util.HashMap;
import java.util.Map;

/**
 * The paints of a chart by key (label backgrounds and the like); keys without a paint of their
 * own get the theme's default.
 */
public class ChartTheme {
    private final Map<String, Paint> paints = new HashMap<String, Paint>();
    private final Paint defaultPaint;

    public ChartTheme(Paint defaultPaint) {
        this.defaultPaint = defaultPaint;
    }

    public ChartTheme() {
        this(new Color(0xE8E8E8));
    }

    public Paint getPaint(String key) {
        // A key mapped to a null paint also gets the default, because only a non-null lookup
        // result is returned.
        Paint paint = key == null ? null : paints.get(key);
        return paint != null ? paint : defaultPaint;
    }

    public boolean hasPaint(String key) {
        // Unlike getPaint, this is true for a key set with a null paint, since it checks the key
        // and not the value.
        return key != null && paints.containsKey(key);
    }

    public void setPaint(String key, Paint paint) {
        paints.put(key, paint);
    }
}
