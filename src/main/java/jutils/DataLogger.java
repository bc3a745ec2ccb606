/*
 * Sets a minimum Level for each debug area and writes log lines for that area. Each area starts at
 * a default level: FINE when a client instance exists and is in debug mode, otherwise INFO. When
 * the class loads, the "qa" section of the default ini file can override that level. log drops
 * messages below the area's level, joins the parts with a separator and passes the line to
 * ArrayUtils.log.
 */
package jutils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import jclient.ClientApp;

import belvalio.IniFile;

/**
 * utility class for all data logging needs
 */
public class DataLogger
{
	private static final String SEPARATOR = " | ";
	
	/**
	 * Computed once at class load, so a client instance created or put into debug mode later does
	 * not change it.
	 */
	private static final Level DEFAULT_LEVEL = ClientApp.hasInstance() && ClientApp.instance().isDebug() ? Level.FINE : Level.INFO;
	/**
	 * Filled for every DebugArea value by the static block before any caller can read it.
	 */
	private static final Map<ChartLogWriter.DebugArea, Level> areaLevels = new HashMap<>();
	static {
		// load default settings
		for (ChartLogWriter.DebugArea area : ChartLogWriter.DebugArea.values())
			setAreaLevel( area, DEFAULT_LEVEL);
		// load custom debug area level settings from file
		loadConfig();
	}
	
	public static Level getAreaLevel( ChartLogWriter.DebugArea area) {
		return areaLevels.get( area);
	}
	public static void setAreaLevel( ChartLogWriter.DebugArea area, Level level) {
		areaLevels.put( area, level);
	}
	
	public static final Comparator<ChartLogWriter.DebugArea> AREA_COMPARATOR = new DebugAreaComparator();
	
	public static void log( ChartLogWriter.DebugArea area, Level level, Object message, Object... values)
	{
		// Level.intValue grows with severity, so with an area at INFO (800) a FINE (500) message
		// returns here while WARNING (900) passes.
		if ( level.intValue() < getAreaLevel( area).intValue() )
			return;
		
		StringBuilder msg = new StringBuilder();
		
		msg.append( area.name() ).append( SEPARATOR);
		// Only WARNING and more severe levels name themselves, giving e.g. "<area> | WARNING |
		// text | 42"; milder lines carry just area, message and values.
		if ( level.intValue() >= Level.WARNING.intValue() )
			msg.append( level).append( SEPARATOR);
		msg.append( message );
		
		for ( Object value : values) {
			msg.append( SEPARATOR ).append( toLogString( value) );
		}
		
		ArrayUtils.log( msg.toString() );
	}
	
	/**
	 * Renders one value: numeric limits as their constant names, byte arrays as spaced hex pairs,
	 * known domain types by their text, anything else by toString.
	 */
	private static String toLogString( Object obj) {
		if ( obj == null)
			return null+"";
		if ( obj instanceof String)
			return (String)obj;
		if ( obj instanceof Integer) {
			Integer i = (Integer)obj;
			if ( i.intValue() == Integer.MIN_VALUE)
				return "Integer.MIN_VALUE";
			if ( i.intValue() == Integer.MAX_VALUE)
				return "Integer.MAX_VALUE";
		}
		if ( obj instanceof Long) {
			Long l = (Long)obj;
			if ( l.longValue() == Long.MIN_VALUE)
				return "Long.MIN_VALUE";
			if ( l.longValue() == Long.MAX_VALUE)
				return "Long.MAX_VALUE";
		}
		if ( obj instanceof Double) {
			Double d = (Double)obj;
			// Double.MIN_VALUE is the smallest positive double, so the negated forms need their
			// own checks; NaN and infinities fall through to toString.
			if ( d.doubleValue() == Double.MIN_VALUE)
				return "Double.MIN_VALUE";
			if ( d.doubleValue() == Double.MAX_VALUE)
				return "Double.MAX_VALUE";
			if ( d.doubleValue() == -Double.MIN_VALUE)
				return "-Double.MIN_VALUE";
			if ( d.doubleValue() == -Double.MAX_VALUE)
				return "-Double.MAX_VALUE";
		}
		if ( obj instanceof byte[]) {
			byte[] bytes = (byte[])obj;
			StringBuilder buf = new StringBuilder( 2*bytes.length);
			for ( byte b : bytes) {
				// Maps a signed byte into 0..255, e.g. -2 becomes 254 and prints as FE, so {0, -2,
				// 0x42, 0xAB} renders "00 FE 42 AB".
				int bv = b < 0 ? b + 256 : b;
				String hexStr = Integer.toHexString( bv).toUpperCase();
				if ( hexStr.length() == 1)
					buf.append( '0');
				buf.append( hexStr).append( ' ');
			}
			// Drops the trailing space; an empty array skips this and yields an empty string.
			if ( bytes.length > 0)
				buf.deleteCharAt( buf.length() - 1);
			return buf.toString();
		}
		if ( obj instanceof feature.lh.Description)
			return ((feature.lh.Description)obj).getText();
		if ( obj instanceof feature.lh.Label)
			return ((feature.lh.Label)obj).getText();
		if ( obj instanceof jclient.Contract2) {
			jclient.Contract2 ec = (jclient.Contract2)obj;
			// Checked before isCombo, so a null-like contract prints as nullEC.
			if ( jclient.Contract2.isNull( ec) )
				return "nullEC";
			if ( ec.isCombo() ) {
				return "combo: " + ec.getCombo().describe();
			}
			else
				return ec.getSymbol()+"@"+ec.getExchange();
		}
		if ( obj instanceof belvalio.chart.ChartPoint) {
			// Recurses on the point's value, so an extreme number inside a point is named the same
			// way.
			return toLogString( ((belvalio.chart.ChartPoint)obj).getValue() );
		}
		return obj.toString();
	}
	
	// override log levels of individual areas from IniFile
	private static void loadConfig() {
		IniFile iniFile = new IniFile();
		// If the file does not load, every area keeps its default level.
		if ( iniFile.load( IniFile.defaultFile(), false) ) {
			for (ChartLogWriter.DebugArea area : ChartLogWriter.DebugArea.values() ) {
				String levelName = iniFile.getValue("qa", "debug" + area.name() );
				if ( levelName != null) {
					try {
						// An unparsable level name is ignored and leaves that area's earlier level
						// in place.
						setAreaLevel( area, Level.parse( levelName) );
					} catch ( Exception ex) {
						// ignore
					}
				}
			}
		}
	}
	
	public static void main( String[] args)
	{
		// Prints each sample beside its toLogString form to compare it with plain string
		// conversion.
		for ( Object obj : new Object[] {
				null,
				Double.NaN,
				Double.POSITIVE_INFINITY,
				Double.NEGATIVE_INFINITY,
				Double.MIN_VALUE,
				Double.MAX_VALUE,
				-Double.MIN_VALUE,
				-Double.MAX_VALUE,
				Long.MIN_VALUE,
				Long.MAX_VALUE,
				Integer.MIN_VALUE,
				Integer.MAX_VALUE,
				new byte[] { 0, -2, 0x42, (byte) 0xAB }
		} ) {
			System.out.println( obj + " vs " + toLogString( obj) );
		}
	}

}
