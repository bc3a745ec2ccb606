/*
 * Holds the colors of a time and sales display as packed ints taken from Color.getRGB, starting
 * from the DEFAULT_ constants. Each getter builds a new Color from the stored int, so callers
 * never share a Color with this object. Because every field is a primitive, clone gives a fully
 * independent copy. All setters except setNoChangeColor are protected.
 */
package cybezo.settings;

import java.awt.Color;

import jutils.ArrayUtils;
import jutils.ColorScheme;

import jxmlable.DontObfuscate;

public class TimeSalesColors implements Cloneable, DontObfuscate {
  
    /**
     * The up and down defaults come from the shared ColorScheme price colors; the rest are fixed
     * java.awt.Color constants.
     */
    private static final Color DEFAULT_UP_COLOR = ColorScheme.PRICE_UP;
    private static final Color DEFAULT_DOWN_COLOR = ColorScheme.PRICE_DOWN;
    private static final Color DEFAULT_NO_CHANGE_COLOR = Color.YELLOW;
    private static final Color DEFAULT_FOREGROUND_COLOR = Color.WHITE;
    private static final Color DEFAULT_BACKGROUND_COLOR = Color.BLACK;
    private static final Color DEFAULT_AGGREGATED_COLOR = Color.WHITE;
    private static final Color DEFAULT_UNREPORTED_COLOR = Color.ORANGE;
    public TimeSalesColors()
    {
    }
    
    /**
     * A null color throws NullPointerException at getRGB; the setters keep no reference to the
     * Color passed in.
     */
    protected void setUpColor(Color color)
    {
        m_upColorRgb = color.getRGB();
    }
    
    protected void setDownColor(Color color)
    {
        m_downColorRgb = color.getRGB();
    }
    
    public void setNoChangeColor(Color color)
    {
        m_noChangeColorRgb = color.getRGB();
    }
    
    protected void setForegroundColor(Color color)
    {
        m_foregroundColor = color.getRGB();
    }
    
    protected void setBackgroundColor(Color color)
    {
        m_backgroundColor = color.getRGB();
    }
    
    protected void setAggregatedColor(Color color)
    {
        m_aggregatedColor = color.getRGB();
    }

    protected void setUnreportedColor(Color color)
    {
        m_unreportedColor = color.getRGB();
    }

    public Color getUpColor()
    {
        // new Color(int) ignores the alpha byte and builds an opaque color, so a translucent color
        // set earlier comes back with alpha 255.
        return new Color(m_upColorRgb);
    }
    
    public Color getDownColor()
    {
        return new Color(m_downColorRgb);
    }
    
    public Color getNoChangeColor()
    {
        return new Color(m_noChangeColorRgb);
    }
    
    public Color getForegroundColor()
    {
        return new Color(m_foregroundColor);
    }
    
    public Color getBackgroundColor()
    {
        return new Color(m_backgroundColor);
    }
    
    /** The same as getForegroundColor. */
    public Color getForeground()
    {
        return getForegroundColor();
    }

    /** The same as getBackgroundColor. */
    public Color getBackground()
    {
        return getBackgroundColor();
    }

    public Color getAggregatedColor()
    {
        return new Color(m_aggregatedColor);
    }

    public Color getUnreportedColor()
    {
        return new Color(m_unreportedColor);
    }
    
    public void resetToDefaults()
    {
        // Writes the DEFAULT_ constants' packed values back into the up, down, foreground,
        // background, aggregated and unreported fields.
        m_upColorRgb = DEFAULT_UP_COLOR.getRGB();
        m_downColorRgb = DEFAULT_DOWN_COLOR.getRGB();
        m_foregroundColor = DEFAULT_FOREGROUND_COLOR.getRGB();
        m_backgroundColor = DEFAULT_BACKGROUND_COLOR.getRGB();
        m_aggregatedColor = DEFAULT_AGGREGATED_COLOR.getRGB();
        m_unreportedColor = DEFAULT_UNREPORTED_COLOR.getRGB();
    }
    
    @Override
    public Object clone()
    {
        // Object.clone copies the int fields, which is a complete copy here. Because the class
        // implements Cloneable, Object.clone does not throw, so the catch that logs and returns
        // null does not run.
        try
        {
            return super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            ArrayUtils.logError("Error cloning TimeSalesColors");
            return null;
        }
    }
    
    private int m_upColorRgb = DEFAULT_UP_COLOR.getRGB();
    private int m_downColorRgb = DEFAULT_DOWN_COLOR.getRGB();
    private int m_noChangeColorRgb = DEFAULT_NO_CHANGE_COLOR.getRGB();
    private int m_foregroundColor = DEFAULT_FOREGROUND_COLOR.getRGB();
    private int m_backgroundColor = DEFAULT_BACKGROUND_COLOR.getRGB();
    private int m_aggregatedColor = DEFAULT_AGGREGATED_COLOR.getRGB();
    private int m_unreportedColor = DEFAULT_UNREPORTED_COLOR.getRGB();
}
