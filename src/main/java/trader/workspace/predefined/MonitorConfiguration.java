/*
 * Builds, once per run, a cached list of the screens reported by AWT, with the default screen
 * first, and a virtual monitor covering their union. getInstance creates and stores the single
 * instance. findMonitorFor picks the monitor a rectangle belongs to, first by overlap and then by
 * the distance between top-left corners, and moveIntoView uses that to push a window back inside
 * its monitor. The dump methods write the cached monitors and the live AWT devices to a LogWriter,
 * and the static MonitorInfo.debugFlag cuts several of these loops short.
 */
package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;

import jutils.ArrayUtils;

import obtator.jutils.LogWriter;

/**
 * Represents the configuration of all monitors in the system.
 */
public class MonitorConfiguration {
	
	/**
	 * Null marker for an absent monitor; getSecondary returns it on single-screen systems, and
	 * unionOf skips entries equal to it.
	 */
	public static final MonitorInfo noMonitor = null;

	/**
	 * Index 0 is always the default screen device, because getInstance adds that device to the
	 * list before the others.
	 */
	public MonitorInfo getPrimary() { return monitors[0]; }

	/**
	 * Returns the second screen in device order; with one screen and debugFlag off it returns
	 * noMonitor (null), so callers must check for null.
	 */
	public MonitorInfo getSecondary() {
		return (monitors.length == 1 && !MonitorInfo.debugFlag) 
			? noMonitor : monitors[1]; 
	}

	public MonitorInfo getVirtual() { return m_virtualMonitor; }
	
    /**
     * Creates the shared instance on the first call and returns the cached one afterwards, so
     * screens added or removed later are not seen.
     */
    public static MonitorConfiguration getInstance() {
    	if (instance != null) {
    		return instance;
    	}
    	
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

		ArrayList<GraphicsDevice> devs = new ArrayList<GraphicsDevice>();
		
		// Adding the default device first makes it monitors[0]; the contains check below keeps it
		// from being listed twice when getScreenDevices returns it again.
		devs.add( env.getDefaultScreenDevice() );
		
		GraphicsDevice arDevices[] = env.getScreenDevices();
		
		for (GraphicsDevice dev : arDevices) {
			if (devs.contains(dev) == false) {
				devs.add(dev);
			}
		}
		
		ArrayList<MonitorInfo> alMonitors = new ArrayList<MonitorInfo>();
		
		for (GraphicsDevice dev : devs) {
			alMonitors.add( MonitorInfo.fromDevice( dev ) );
		}

		MonitorConfiguration rval = null;
		
		if (devs.size() != 0) {
			rval = new MonitorConfiguration( alMonitors );
		} else {
			ArrayUtils.err("can't locate monitors in current system");
		}
		
		instance = rval;
    	
    	return rval;
    }

    private MonitorConfiguration( ArrayList<MonitorInfo> alMonitors ) {
    	monitors = alMonitors.toArray( new MonitorInfo[0] );

    	for (MonitorInfo mi : monitors) {
    		ArrayUtils.log( "Monitor: " + mi.toString() );
    	}
    	
    	// The virtual monitor is computed once, here, from the usable rectangles (getRectangle) of
    	// all monitors.
    	m_virtualMonitor = unionOf(monitors);
    	
		ArrayUtils.log( "Virtual: " + m_virtualMonitor.toString() );
	}

    /**
     * Grows an empty Rectangle by each non-null monitor's usable rectangle and wraps the result
     * with zero insets. Example: (0,0,1920,1040) and (1920,0,1280,984) unite to (0,0,3200,1040).
     */
    private MonitorInfo unionOf(MonitorInfo monitors[]) {
		Rectangle rect = new Rectangle( );

		for (int i = 0; i < monitors.length; i++) {
			if (monitors[i] != noMonitor) {
				rect = rect.union( monitors[i].getRectangle() );
			}
		}
		
		return new MonitorInfo( rect.getLocation(), rect.getSize(), 
			rect, new Insets(0, 0, 0, 0));
    }
    
    private final MonitorInfo monitors[];

    private final MonitorInfo m_virtualMonitor;

    private static MonitorConfiguration instance;

    /**
     * With debugFlag set, only the first monitor is listed.
     */
    public String toString() {
		StringBuilder sb = new StringBuilder( "MonitorsConfiguration: " );

		for (MonitorInfo monitor : monitors) {
			
			sb.append( "monitor [" + monitor + "] " );
			
			if (MonitorInfo.debugFlag) {
				break;
			}
		}
		
		return sb.toString();
	}

    /**
     * Same as findMonitorFor with bNoVirtual true, so the answer is always a single physical
     * monitor and never the virtual one.
     */
    public MonitorInfo findMonitor( Rectangle rect ) {
    	return findMonitorFor( rect, true );
    }

    /**
     * Among the monitors whose usable rectangle intersects rect, returns the one whose top-left
     * corner is nearest to rect's top-left corner; if none intersects, it returns monitors[0].
     * Example: rect (1800,100,300,200) touches A (0,0,1920,1080) at distance 1802 and B
     * (1920,0,1920,1080) at distance 156, so B wins. With bNoVirtual false and two or more
     * overlaps, the virtual monitor is returned instead.
     */
    public MonitorInfo findMonitorFor( Rectangle rect, boolean bNoVirtual ) {

    	MonitorInfo minimal = monitors[0];
    	int minDistance = Integer.MAX_VALUE;

    	int nCount = 0; // count how many windows intersect
    	
    	for (int i = 0; i < monitors.length; i++) {
    		Rectangle rmon = monitors[i].getRectangle();
			if (rmon.intersects( rect ) == false) {
    			continue;
    		}

			nCount++;
			// Once a second monitor overlaps and the virtual answer is wanted, distances no longer
			// matter, so the remaining monitors are only counted.
			if (bNoVirtual == false && nCount > 1) {
				continue;
			}
    		
    		int dist = distance( rmon, rect );
    		
    		if (dist < minDistance) {
    			minDistance = dist;
    			minimal = monitors[i];
    		}
    	}
    	
    	return (bNoVirtual == false && nCount >= 2) ? getVirtual() : minimal;
    }
    
	/**
	 * Euclidean distance between the two top-left corners, truncated to int; the sizes play no
	 * part.
	 */
	private static int distance(Rectangle r1, Rectangle r2) {
		int deltaX = r1.x - r2.x;
		int deltaY = r1.y - r2.y;

		return (int) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
	}

	/**
	 * Clamps the window's top-left corner against the monitor found for its bounds. A left or top
	 * overrun snaps to the monitor's edge, and a right or bottom overrun shifts the window back by
	 * the excess. Example: x 1700 and width 400 on a monitor spanning 0..1920 gives x = 1920 - 400
	 * = 1520.
	 */
	public static void moveIntoView( Window wnd ) {

		Rectangle rect = wnd.getBounds();

		Rectangle rmon = getInstance().findMonitor( rect ).getRectangle();

		int x = rect.x;
		int y = rect.y;

		if (rect.x < rmon.x) {
			x = rmon.x;
		} else if (rect.x + rect.width > rmon.x + rmon.width) {
			x = rmon.x + rmon.width - rect.width;
		}

		if (rect.y < rmon.y) {
			y = rmon.y;
		} else if (rect.y + rect.height > rmon.y + rmon.height) {
			y = rmon.y + rmon.height - rect.height;
		}

		Point newPos = new Point(x, y);

		// setLocation is skipped when nothing moved, so an on-screen window is left untouched.
		if (rect.getLocation().equals( newPos ) == false) {
			wnd.setLocation( x, y );
		}
	}

	/**
	 * Dumps current configuration into the log.
	 */
	public void dumpConfiguration(LogWriter out) {
		
		out.write("------- Monitor Configuration -------");
		
		// With debugFlag set, the per-monitor lines are skipped, and only the virtual monitor and
		// the first device are written.
		if (!MonitorInfo.debugFlag && monitors != null) {
			int i = 0;

			for (MonitorInfo mi : monitors) {
				dumpMonitor("m_monitors[" + i++ + "]", mi, out);
				
				if (MonitorInfo.debugFlag)
					break;
			}
		}
		
		dumpMonitor("m_virtualMonitor", m_virtualMonitor, out);
		
		out.write("------- Graphic Devices -------");
		
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

		GraphicsDevice defDevice = env.getDefaultScreenDevice();
		
		GraphicsDevice devs[] = env.getScreenDevices();
		
		for (GraphicsDevice dev : devs) {
			dumpDevice(dev, defDevice.equals(dev), out);
			
			if (MonitorInfo.debugFlag)
				break;
		}
	}
	
	/**
	 * Writes one line for the default configuration, marked [DEFAULT] on the default device, then
	 * one line for each configuration from getConfigurations, numbered from 0. With debugFlag set,
	 * the default line is skipped and only the first configuration is written, numbered 1 on the
	 * default device.
	 */
	private void dumpDevice(GraphicsDevice dev, boolean bIsDefault, LogWriter out) {

		StringBuffer sb = new StringBuffer();
		
		GraphicsConfiguration confDefault = dev.getDefaultConfiguration();
		
		int nConfig = bIsDefault ? 1 : 0;
		
		if (!MonitorInfo.debugFlag) {
			if (nConfig != 0) {
				sb.append("[DEFAULT]");
			}
			ArrayUtils.appendField( sb.append(" config[default]: "), "bounds", confDefault.getBounds() );

			out.write( sb.toString() );
			sb.setLength(0);
			
			nConfig = 0;
		}
		
		GraphicsConfiguration configs[] = dev.getConfigurations();
		
		for (GraphicsConfiguration config : configs) {

			ArrayUtils.appendField( sb.append(" config[" + nConfig++ + "]: "), "bounds", config.getBounds() );

			out.write( sb.toString() );
			sb.setLength(0);

			if (MonitorInfo.debugFlag) {
				return;
			}
		}

		out.write( sb.toString() );
	}

	/**
	 * Writes the name line and then the monitor's own dump; with debugFlag off, a null monitor is
	 * skipped.
	 */
	private void dumpMonitor(String name, MonitorInfo info, LogWriter out) {
		if (MonitorInfo.debugFlag || info != null) {
			if (!MonitorInfo.debugFlag) {
				out.write(name + ":");
			}
			info.dump(out);
		}
	}

	/**
	 * Treats the point as a 1x1 rectangle, so the result is never the virtual monitor, and it
	 * falls back to the primary monitor when the point lies off every screen.
	 */
	public MonitorInfo findMonitorAt(java.awt.Point p) {
		Rectangle rect = new Rectangle();
		rect.x = p.x;
		rect.y = p.y;
		rect.width = 1;
		rect.height = 1;
		return findMonitor(rect);
	}

}
