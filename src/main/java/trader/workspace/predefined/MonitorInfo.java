/*
 * Describes one monitor as its full bounds, the insets taken by task bars, and the usable area
 * left inside them, which is stored as an origin plus a size. fromDevice builds one from an AWT
 * screen device. The size-only constructor gives fixed reference sizes, such as the SIZE_
 * constants, whose origin is null. scaleTo and sameSizeAs compare usable sizes, and PredefinedView
 * uses them to match and rescale saved layouts.
 */
package trader.workspace.predefined;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import belvalio.ScaleFactor;

import jutils.ArrayUtils;

import obtator.jutils.LogWriter;

/**
 * Represents physical monitor information.
 */
public class MonitorInfo {
	
	/**
	 * Used instead of the toolkit's insets when ArrayUtils.useFixedInsets() is true; in Insets
	 * order these are top 26, left 3, bottom 26 and right 3.
	 */
	private static Insets taskbarInsets = new Insets(26, 3, 26, 3);
	
	public static final Point nullOrigin = null;

	/** Debug switch read by the predefined windows (PredefinedWindow); off in normal runs. */
	public static boolean DEBUG;
	/**
	 * Reference sizes with no origin and zero insets, so their usable size equals their full size.
	 */
	public static final MonitorInfo SIZE_800_600 = new MonitorInfo(800, 600);
	public static final MonitorInfo SIZE_969_726 = new MonitorInfo(969, 726); 
	public static final MonitorInfo SIZE_991_760 = new MonitorInfo(991, 760);
	public static final MonitorInfo SIZE_991_556 = new MonitorInfo(991, 556);
	public static final MonitorInfo SIZE_1024_768 = new MonitorInfo(1024, 768);
	public static final MonitorInfo SIZE_1280_1024 = new MonitorInfo(1280, 1024);
	
	public final Point getOrigin() {return m_origin;}
	
	private final Point m_origin;
		
	public final Dimension getSize() {return m_size;};
	
	private final Dimension m_size;			
	
	public final Insets getInsets() {return m_insets;}
	
	private final Insets m_insets;
	
	public final Dimension getFullSize() {return m_fullBounds.getSize();};

	public final Rectangle getFullBounds() {return m_fullBounds;};

	/** The whole monitor, as the full bounds. */
	public final Rectangle getBounds() {return getFullBounds();}

	/** The usable part of the monitor: the full bounds less the insets (task bars). */
	public final Rectangle getScreenBounds() {
		// Recomputes the usable area from the full bounds and insets on each call; for monitors
		// built by fromDevice it matches getRectangle.
		return new Rectangle(m_fullBounds.x + m_insets.left, m_fullBounds.y + m_insets.top,
				m_fullBounds.width - m_insets.left - m_insets.right,
				m_fullBounds.height - m_insets.top - m_insets.bottom);
	}

	private final Rectangle m_fullBounds; 

	/**
	 * Creates a monitor of the given size without an origin.
	 * @param width monitor width
	 * @param height monitor height
	 */
	public MonitorInfo(int width, int height) {
		this(nullOrigin, new Dimension(width, height), new Rectangle(0, 0, width, height),
				new Insets(0, 0, 0, 0));
	}

	/**
	 * Base constructor.
	 * @param origin screen origin at system scope
	 * @param size monitor size
	 */
	public MonitorInfo(Point origin, Dimension size, Rectangle fullBounds, Insets insets) {
		m_origin = origin;
		m_size = size;
		m_insets = insets;
		m_fullBounds = fullBounds;
	}

	/**
	 * Returns a new Rectangle on each call, built from the usable origin and size, so changing it
	 * leaves this monitor unchanged.
	 */
	public Rectangle getRectangle( ) { return new Rectangle( m_origin, m_size ); }
	
	/**
	 * Full bounds come from the device's default configuration, and insets come from the toolkit
	 * or the fixed task-bar insets; the usable area is the bounds shrunk by the insets. Example:
	 * bounds (0,0,1920,1080) with the fixed insets give origin (3,26) and size 1914x1028.
	 */
	public static MonitorInfo fromDevice( GraphicsDevice dev ) {
		
		Rectangle rect = dev.getDefaultConfiguration().getBounds();
		
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets( dev.getDefaultConfiguration() );
		
		if (ArrayUtils.useFixedInsets()) {
			insets = taskbarInsets;
		}
		
		Rectangle usefulRect =
			new Rectangle( insets.left + rect.x,
			  	insets.top + rect.y,
			  	
			  	rect.width - insets.right - insets.left,
			  	rect.height - insets.bottom - insets.top);
				
		return new MonitorInfo( usefulRect.getLocation(), usefulRect.getSize(), rect, insets );
	};

	/**
	 * Ratios of this monitor's usable size to the target's, computed separately for width and
	 * height. Example: 1280x1024 against 1024x768 gives 1.25 and about 1.333. A target width or
	 * height of zero yields an infinite or NaN float.
	 */
	public ScaleFactor scaleTo( MonitorInfo to ) {
		
		return new ScaleFactor(
			(float)m_size.width / to.m_size.width,
			(float)m_size.height / to.m_size.height);
	}
	
	/**
	 * Compares usable sizes only; origins, insets and full bounds are ignored.
	 */
	public boolean sameSizeAs(MonitorInfo another) {
		return getSize().equals( another.getSize() );
	}
	
	public String toString() { return
		"Monitor: " + "m_origin [" + m_origin + "] " +
			"m_size [" + m_size + "]";
	};

	/**
	 * Writes the origin, size, insets and full bounds as a single log line.
	 */
	public void dump(LogWriter out) {
		StringBuffer sb = new StringBuffer();

		ArrayUtils.appendField(sb, "origin", m_origin);
		ArrayUtils.appendField(sb, "size", m_size);
		ArrayUtils.appendField(sb, "insets", m_insets);
		ArrayUtils.appendField(sb, "fullBounds", m_fullBounds);
		
		out.write(sb.toString());
	}
	
	/**
	 * Shared switch read by MonitorConfiguration and PredefinedView; when it is set, their loops
	 * stop after the first item and some lines are left out.
	 */
	public static boolean debugFlag = false;

}
