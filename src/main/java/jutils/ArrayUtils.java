/*
 * Static helpers used across the client. The many logging names are aliases for one writer that
 * prints a timestamped line, an optional level and any stack trace to standard error. Run-later
 * helpers post work to the Swing event thread, and invokeLaterOnlyOnce merges posts by key through
 * a shared map under its own lock. The rest wraps JOptionPane dialogs and window placement, checks
 * text and numbers with MAX_VALUE as the unset mark, formats numbers through per-thread patterns,
 * converts arrays, and copies or reads files and URLs.
 */
package jutils;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import obtator.trader.common.DialogCallback;

/**
 * Static helpers used all over the client: logging, message dialogs, run-later helpers on the
 * event dispatch thread, text and number checks, and small array and collection helpers.
 *
 * Unset numbers are marked with the largest value of their type: Integer.MAX_VALUE,
 * Long.MAX_VALUE and Double.MAX_VALUE.
 */
public class ArrayUtils
{
	/** Placed between the parts of a joined key, e.g. "id" + SEPARATOR + "code". */
	public static final String SEPARATOR = "|";

	/** Two decimals, used for ratios. */
	public static final NumberFormat RATIO_FORMAT = new DecimalFormat( "0.00");

	/** Set from the command line with -Ddebug=true. */
	private static volatile boolean debug = Boolean.getBoolean( "debug");

	/** Set from the command line with -Doffline=true: no server connection is expected. */
	private static volatile boolean offline = Boolean.getBoolean( "offline");

	/**
	 * A shared monitor handed out by getLock; no method in this class locks on it.
	 */
	private static final Object LOCK = new Object();

	/** Runnables posted with invokeLaterOnlyOnce, by key; OnceRunnableRunner takes them out. */
	private static final Map<String,Runnable> ONCE_RUNNABLES = new HashMap<>();

	/**
	 * SimpleDateFormat changes internal state while formatting, so each logging thread gets its
	 * own instance.
	 */
	private static final ThreadLocal<SimpleDateFormat> TIME_FORMAT =
		ThreadLocal.withInitial( () -> new SimpleDateFormat( "HH:mm:ss:SSS"));

	// ---------------------------------------------------------------- logging

	private static void write( String level, Object message, Throwable t) {
		// The line is the time, then the level and a colon when a level is given, then the
		// message, then the stack trace starting on a new line.
		StringBuilder sb = new StringBuilder();
		sb.append( TIME_FORMAT.get().format( new Date())).append( ' ');
		if ( level != null)
			sb.append( level).append( ": ");
		sb.append( message);
		if ( t != null) {
			StringWriter sw = new StringWriter();
			t.printStackTrace( new PrintWriter( sw));
			sb.append( System.lineSeparator()).append( sw);
		}
		// One println call per message; PrintStream synchronizes it, so the lines of messages from
		// several threads do not interleave.
		System.err.println( sb);
	}

	private static String fmt( String format, Object... args) {
		// A format that does not fit its arguments throws; the raw format and the argument list
		// are logged instead, e.g. fmt("%d", "x") gives %d [x].
		try {
			return String.format( format, args);
		} catch ( RuntimeException e) {
			return format + " " + Arrays.toString( args);
		}
	}

	public static void log( String message)                      { write( null, message, null); }
	/**
	 * Chosen only when arguments follow the format; a message alone takes the plain overload above
	 * and is printed as written, percent signs included.
	 */
	public static void log( String format, Object... args)       { write( null, fmt( format, args), null); }
	public static void log( Throwable t)                         { write( "ERROR", String.valueOf( t), t); }
	public static void logf( String format, Object... args)      { log( format, args); }
	public static void logFormat( String format, Object... args) { log( format, args); }
	public static void logText( String message)                  { log( message); }
	public static void logNote( String message)                  { log( message); }
	public static void logInfo( String message)                  { write( "INFO", message, null); }
	public static void info( String message)                     { write( "INFO", message, null); }
	public static void report( Object value)                     { log( String.valueOf( value)); }
	public static void dump( String message)                     { log( message); }
	public static void dumpWithStack( String message, Throwable t) { write( null, message, t); }

	/**
	 * Written only while the debug flag is on, though callers still build the message text first.
	 */
	public static void debug( String message)    { if ( isDebug()) write( "DEBUG", message, null); }
	public static void logDebug( String message) { debug( message); }
	public static void logDetail( String message){ debug( message); }
	public static void trace( String message)    { debug( message); }

	public static void warn( String message)                { write( "WARN", message, null); }
	public static void warn( String format, Object... args) { write( "WARN", fmt( format, args), null); }
	public static void warning( String message)             { warn( message); }
	public static void logWarning( String message)          { warn( message); }
	public static void logUnexpected( String message)       { warn( message); }
	public static void reportProblem( String message)       { warn( message); }

	public static void error( String message)              { write( "ERROR", message, null); }
	public static void error( Throwable t)                 { write( "ERROR", String.valueOf( t), t); }
	public static void error( String message, Throwable t) { write( "ERROR", message, t); }
	public static void err( String message)                { error( message); }
	public static void err( Throwable t)                   { error( t); }
	public static void logError( String message)           { error( message); }
	public static void logError( Throwable t)              { error( t); }
	public static void logError( String message, Throwable t) { error( message, t); }
	/**
	 * Overload resolution prefers the fixed forms above: a message alone, with a Throwable, or
	 * with a boolean never reaches this varargs form.
	 */
	public static void logError( String format, Object... args) { error( fmt( format, args)); }
	/** Logs the message, with the current stack when withStack is true. */
	public static void logError( String message, boolean withStack) {
		// The Throwable is made only to capture where logError was called; its message, stack,
		// heads the trace.
		write( "ERROR", message, withStack ? new Throwable( "stack") : null);
	}
	public static void logErrorWithCause( String message, Throwable t) { error( message, t); }
	public static void logFailure( String message, Throwable t)        { error( message, t); }
	public static void logException( Throwable t)                      { error( t); }
	public static void logException( String message, Throwable t)      { error( message, t); }
	public static void logThrowable( Throwable t)                      { error( t); }
	public static void logStackTrace( Throwable t)                     { error( t); }
	/**
	 * Unlike the other reportError forms, always adds the caller's stack.
	 */
	public static void reportError( String message)                    { error( message, new Throwable( "stack")); }
	public static void reportError( Throwable t)                       { error( t); }
	public static void reportError( String message, Throwable t)       { error( message, t); }

	/** Logs the failure and throws, for states that must not happen. */
	public static void fail( String message) {
		// Logged before throwing, so the message is recorded even when a caller catches the
		// exception.
		error( message);
		throw new IllegalStateException( message);
	}

	/** Logs the stack when the condition does not hold. */
	public static void check( boolean condition) {
		// Only logs, with a stack; execution goes on past a failed check.
		if ( !condition)
			reportError( "check failed");
	}

	public static void assertTrue( boolean condition) { check( condition); }

	// ---------------------------------------------------------------- modes

	public static boolean isDebug()        { return debug; }
	public static boolean isDebugEnabled() { return debug; }
	/**
	 * debug is volatile, so a value set here is seen by other threads on their next read.
	 */
	public static void setDebug( boolean value) { debug = value; }
	public static boolean isOffline()      { return offline; }
	public static boolean isOfflineMode()  { return offline; }
	/**
	 * Read from the system property on each call, while debug and offline take their starting
	 * values once, when the class loads.
	 */
	public static boolean isBeta()         { return Boolean.getBoolean( "beta"); }
	/**
	 * Headless means no display for dialogs or windows; isSilent and isBackgroundMode both report
	 * it.
	 */
	public static boolean isSilent()       { return GraphicsEnvironment.isHeadless(); }
	public static boolean isBackgroundMode() { return GraphicsEnvironment.isHeadless(); }
	/**
	 * An absent os.name counts as not a Mac; any name starting with mac in any case counts as one.
	 */
	public static boolean isMac()          { return System.getProperty( "os.name", "").toLowerCase().startsWith( "mac"); }

	/** A switch of the user interface: the system property "jutils." + name, else the default. */
	private static boolean uiSwitch( String name, boolean byDefault) {
		String value = System.getProperty( "jutils." + name);
		// Any value other than true in any case reads as false, and only an absent property gives
		// the default; e.g. -Djutils.defer=yes turns defer off.
		return value == null ? byDefault : Boolean.parseBoolean( value);
	}
	public static boolean isLocationFixNeeded()    { return uiSwitch( "locationFix", true); }
	public static boolean needsStateReset()        { return uiSwitch( "stateReset", true); }
	public static boolean isDeferEnabled()         { return uiSwitch( "defer", true); }
	public static boolean isDeferSupported()       { return !GraphicsEnvironment.isHeadless(); }
	public static boolean isCompactLayout()        { return uiSwitch( "compactLayout", false); }
	public static boolean isLocked()               { return uiSwitch( "locked", false); }
	public static boolean isDisabled()             { return uiSwitch( "abbreviationDisabled", false); }
	public static boolean shouldClearBeforePaint() { return uiSwitch( "clearBeforePaint", false); }
	public static boolean isAnimationThrottled()   { return uiSwitch( "throttleAnimation", false); }
	public static boolean useFixedInsets()         { return uiSwitch( "fixedInsets", false); }

	public static Object getLock() { return LOCK; }

	static Map<String,Runnable> onceRunnables() { return ONCE_RUNNABLES; }

	// ---------------------------------------------------------------- run later

	public static void invokeLater( Runnable r)  { SwingUtilities.invokeLater( r); }

	/** Where a typed symbol that is still to be looked up goes (the session's contract lookup sets it). */
	private static volatile java.util.function.Consumer<String> symbolHandler;

	/**
	 * With no handler set, applySymbol drops every symbol.
	 */
	public static void setSymbolHandler( java.util.function.Consumer<String> handler) { symbolHandler = handler; }

	/** Hands a typed symbol to the symbol handler, on the event thread. */
	// guess: nothing in the tree says who looks the symbol up; the session sets the handler
	public static void applySymbol( final String symbol) {
		// Read into a local once, so a handler swapped from another thread between the check and
		// the post cannot leave the task calling null; null or empty symbols are dropped without a
		// post.
		final java.util.function.Consumer<String> handler = symbolHandler;
		if( handler != null && isNotEmpty( symbol))
			SwingUtilities.invokeLater( () -> handler.accept( symbol));
	}
	/**
	 * These aliases always post through invokeLater, so even on the event thread the task runs
	 * after the events already queued.
	 */
	public static void runLater( Runnable r)     { SwingUtilities.invokeLater( r); }
	public static void executeLater( Runnable r) { SwingUtilities.invokeLater( r); }
	public static void schedule( Runnable r)     { SwingUtilities.invokeLater( r); }
	public static void runDeferred( Runnable r)  { SwingUtilities.invokeLater( r); }

	/** Runs the task now when on the event dispatch thread, else posts it there. */
	public static void runOnEdt( Runnable r) {
		// On the event thread the task has run when this returns; from any other thread it runs
		// later, and the caller does not wait.
		if ( EventQueue.isDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater( r);
	}
	public static void execute( Runnable r)      { runOnEdt( r); }
	public static void dispatch( Runnable r)     { runOnEdt( r); }
	public static void invokeOnEdt( Runnable r)  { runOnEdt( r); }
	public static void runOnUiThread( Runnable r){ runOnEdt( r); }

	/** Runs the task at once on this thread. */
	public static void invoke( Runnable r) { r.run(); }

	/** Runs the task on a new daemon thread. */
	public static void runInBackground( Runnable r) {
		// A daemon thread, so a task still running does not keep the JVM from exiting; the name
		// carries the runnable's class name.
		Thread t = new Thread( r, "background-" + r.getClass().getSimpleName());
		t.setDaemon( true);
		t.start();
	}

	/** Posts the runnable once for the key; a second call before it ran replaces the runnable. */
	public static void invokeLaterOnlyOnce( String key, Runnable r) {
		synchronized ( ONCE_RUNNABLES) {
			// put returns the runnable already pending for the key; then the runner posted by the
			// earlier call is left to handle the key, now mapped to the newer runnable, and
			// nothing more is posted.
			if ( ONCE_RUNNABLES.put( key, r) != null)
				return;
		}
		// Posted after leaving the lock, so the map is not held while queueing.
		SwingUtilities.invokeLater( new OnceRunnableRunner( key));
	}

	/** Drops the runnable from the tasks posted with invokeLaterOnlyOnce that did not run yet. */
	public static void cancel( Runnable r) {
		synchronized ( ONCE_RUNNABLES) {
			// Matches by identity, not equals, and clears every key holding it; a later
			// invokeLaterOnlyOnce on such a key posts a new runner, since put then finds nothing.
			ONCE_RUNNABLES.values().removeIf( v -> v == r);
		}
	}

	public static void sleep( long millis) {
		try {
			Thread.sleep( millis);
		} catch ( InterruptedException e) {
			// Restores the interrupt flag that catching cleared, so code further up can still see
			// it; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

	// ---------------------------------------------------------------- dialogs

	private static Component owner( Object parent) {
		// Anything that is not a Component, null included, gives the dialog no parent component.
		return parent instanceof Component ? (Component) parent : null;
	}

	public static void showMessage( String message) { showMessage( null, message); }
	public static void showMessage( Object parent, String message) {
		JOptionPane.showMessageDialog( owner( parent), message);
	}
	public static void showDialog( Object parent, String message) { showMessage( parent, message); }
	public static void showInfo( Object parent, String message) {
		JOptionPane.showMessageDialog( owner( parent), message, null, JOptionPane.INFORMATION_MESSAGE);
	}
	public static void alert( String message) { showWarning( message); }
	public static void showWarning( String message) { showWarning( null, message); }
	public static void showWarning( Object parent, String message) {
		JOptionPane.showMessageDialog( owner( parent), message, null, JOptionPane.WARNING_MESSAGE);
	}
	public static void showError( String message) { showError( null, message); }
	public static void showError( Object parent, String message) {
		JOptionPane.showMessageDialog( owner( parent), message, null, JOptionPane.ERROR_MESSAGE);
	}
	/** Tells that the value must lie between min and max. */
	public static void showRangeError( Object parent, String title, String min, String max) {
		// The message is only the two bounds joined by a dash, e.g. 1 - 100, under the given
		// title.
		JOptionPane.showMessageDialog( owner( parent), min + " - " + max, title, JOptionPane.ERROR_MESSAGE);
	}

	/** Asks a yes/no question; true when the user answers yes. */
	public static boolean confirm( Object parent, String message) {
		return confirm( parent, message, JOptionPane.YES_NO_OPTION);
	}
	/** Asks with the given JOptionPane option type; true for yes or OK. */
	public static boolean confirm( Object parent, String message, int optionType) {
		int answer = JOptionPane.showConfirmDialog( owner( parent), message, null, optionType);
		// OK_OPTION has the same value as YES_OPTION, so OK also answers true; closing the dialog
		// gives CLOSED_OPTION and false.
		return answer == JOptionPane.YES_OPTION;
	}
	/** Asks a yes/no question about the named item; {0} in the message is the name. */
	public static boolean confirm( Object parent, String message, String name) {
		// Example: "Delete {0}?" with name x gives "Delete x?"; without {0} the name is appended
		// after a space. MessageFormat reads single quotes in the message as quoting.
		String text = message.contains( "{0}") ? MessageFormat.format( message, name) : message + " " + name;
		return confirm( parent, text);
	}
	public static boolean showConfirm( Object parent, String message, int optionType) {
		return confirm( parent, message, optionType);
	}
	public static boolean showConfirmDialog( Object parent, String message) {
		return confirm( parent, message);
	}

	/** Asks for a line of text; null when cancelled. */
	public static String promptInput( Object parent, String message, String initial) {
		Object answer = JOptionPane.showInputDialog( owner( parent), message, initial);
		// A null answer means cancel; any other answer is turned into its text.
		return answer == null ? null : answer.toString();
	}
	public static String inputString( Object parent, String message, String initial) {
		return promptInput( parent, message, initial);
	}
	public static String promptFileName( Object parent, String message, String initial) {
		return promptInput( parent, message, initial);
	}
	/** Asks for a text in a field backed by the document; null when cancelled. */
	public static String showInputDialog( Object parent, String title, String initial, Document document) {
		JTextField field = new JTextField( 20);
		// The given document is installed before the initial text is set, so that text is written
		// into it.
		if ( document != null)
			field.setDocument( document);
		field.setText( initial);
		int answer = JOptionPane.showConfirmDialog( owner( parent), field, title, JOptionPane.OK_CANCEL_OPTION);
		// Cancel or closing gives null; OK gives the field's text, which may be empty.
		return answer == JOptionPane.OK_OPTION ? field.getText() : null;
	}
	/** True when the file exists and the user does not want it overwritten. */
	public static boolean isOverwriteCancelled( Object parent, String fileName) {
		if ( fileName == null || !new File( fileName).exists())
			return false;
		// The file name alone is the question; any answer but OK cancels the overwrite.
		return !confirm( parent, fileName, JOptionPane.OK_CANCEL_OPTION);
	}

	// ---------------------------------------------------------------- windows

	public static Window getWindow( Component c)         { return c == null ? null : SwingUtilities.getWindowAncestor( c); }
	public static Window getWindowAncestor( Component c) { return getWindow( c); }
	public static Window findOwnerWindow( Component c) {
		return c instanceof Window ? (Window) c : getWindow( c);
	}
	/**
	 * setLocationRelativeTo centres on the owner, or on the screen when the window has no owner.
	 */
	public static void center( Window w) { w.setLocationRelativeTo( w.getOwner()); }
	/** Moves the window so it lies fully on the screen it is on. */
	public static void placeOnScreen( Window w) {
		// The bounds of the screen the window is on, else the default screen size placed at 0,0.
		Rectangle screen = w.getGraphicsConfiguration() != null
			? w.getGraphicsConfiguration().getBounds()
			: new Rectangle( java.awt.Toolkit.getDefaultToolkit().getScreenSize());
		Rectangle b = w.getBounds();
		// Clamped so the window fits, with the left and top edges winning when it is larger than
		// the screen; e.g. screen width 1920, window 400 wide at x 1700: min(1700, 1520) then
		// max(0, 1520) gives 1520.
		int x = Math.max( screen.x, Math.min( b.x, screen.x + screen.width - b.width));
		int y = Math.max( screen.y, Math.min( b.y, screen.y + screen.height - b.height));
		w.setLocation( x, y);
	}
	public static void showWindow( Window w) {
		placeOnScreen( w);
		w.setVisible( true);
	}
	public static void refresh( Component c) {
		if ( c != null) {
			c.invalidate();
			c.repaint();
		}
	}
	public static void applyFont( Font font, Component c) {
		if ( c != null && font != null)
			c.setFont( font);
	}
	/** The location of the event on the screen. */
	public static Point getLocation( MouseEvent e) { return e.getLocationOnScreen(); }
	public static String describe( MouseEvent e) {
		// With no source component only the event's parameter text is given; otherwise the
		// component's name, possibly null, leads.
		return e.getComponent() == null ? e.paramString() : e.getComponent().getName() + " " + e.paramString();
	}
	/** Selects the first row whose first column shows the value. */
	public static void selectRow( JTable table, Object value) {
		// Reads column 0 in view order and compares with Objects.equals; only the first match is
		// selected and scrolled to, and no match leaves the selection as it was.
		for ( int row = 0; row < table.getRowCount(); row++) {
			if ( Objects.equals( table.getValueAt( row, 0), value)) {
				table.getSelectionModel().setSelectionInterval( row, row);
				table.scrollRectToVisible( table.getCellRect( row, 0, true));
				return;
			}
		}
	}
	public static boolean boundsEqual( Rectangle a, Rectangle b) { return Objects.equals( a, b); }

	/** Destroys the callback, if there is one. */
	public static void dispose( DialogCallback callback) {
		if ( callback != null)
			callback.destroy();
	}

	// ---------------------------------------------------------------- text

	public static boolean isEmpty( String s)        { return s == null || s.length() == 0; }
	public static boolean isEmpty( Collection<?> c) { return c == null || c.isEmpty(); }
	public static boolean isEmpty( Map<?,?> m)      { return m == null || m.isEmpty(); }
	public static boolean isEmpty( Object[] a)      { return a == null || a.length == 0; }
	public static boolean isEmpty( Object o) {
		if ( o == null) return true;
		if ( o instanceof CharSequence) return ((CharSequence) o).length() == 0;
		if ( o instanceof Collection) return ((Collection<?>) o).isEmpty();
		if ( o instanceof Map) return ((Map<?,?>) o).isEmpty();
		// Arrays of any type, primitives too, are measured through reflection, e.g. new int[0] is
		// empty; other objects, numbers included, are never empty.
		if ( o.getClass().isArray()) return Array.getLength( o) == 0;
		return false;
	}
	public static boolean isNotEmpty( String s)        { return !isEmpty( s); }
	public static boolean isNotEmpty( Collection<?> c) { return !isEmpty( c); }
	public static boolean isNotEmpty( Object[] a)      { return !isEmpty( a); }
	public static boolean isNotEmpty( Object o)        { return !isEmpty( o); }
	public static boolean notEmpty( String s)          { return !isEmpty( s); }
	public static boolean isNonEmpty( String s)        { return !isEmpty( s); }
	public static boolean isNonEmpty( Object o)        { return !isEmpty( o); }
	public static boolean isNullOrEmpty( Collection<?> c) { return isEmpty( c); }
	public static boolean isNullOrEmpty( String s)     { return isEmpty( s); }
	public static boolean hasElements( Object o)       { return !isEmpty( o); }

	/**
	 * trim removes spaces, tabs and other control characters, so a text of only those is blank.
	 */
	public static boolean isBlank( String s)      { return s == null || s.trim().length() == 0; }
	public static boolean isBlankText( String s)  { return isBlank( s); }
	public static boolean isNotBlank( String s)   { return !isBlank( s); }
	public static boolean hasText( String s)      { return !isBlank( s); }
	public static boolean hasContent( String s)   { return !isBlank( s); }
	public static boolean isBlankValue( Object o) { return o == null || isBlank( o.toString()); }

	public static String nullToEmpty( String s) { return s == null ? "" : s; }
	public static String notNull( Object o)     { return o == null ? "" : o.toString(); }
	public static String nonNull( String s)     { return nullToEmpty( s); }
	public static String safeString( Object o)  { return notNull( o); }
	public static String asString( Object o)    { return o == null ? null : o.toString(); }
	public static String toText( Object o)      { return String.valueOf( o); }
	public static String trim( String s)        { return s == null ? null : s.trim(); }
	/** Trimmed text; null for null or blank text. */
	public static String normalizeString( String s) { return isBlank( s) ? null : s.trim(); }
	/** Trimmed text of the value; "" for null, so null and empty compare equal. */
	public static String normalize( Object o)   { return o == null ? "" : o.toString().trim(); }
	/** Trimmed text with runs of white space made single spaces; "" for null. */
	public static String clean( String s)       { return s == null ? "" : s.trim().replaceAll( "\\s+", " "); }
	/** The text with any html tags taken out. */
	public static String toPlainText( String s) {
		// Tags are removed before entities are decoded, and the ampersand entity is decoded last,
		// so a doubly escaped entity is decoded only once; a less-than sign with no later closing
		// bracket is kept along with the rest of the text.
		return s == null ? "" : s.replaceAll( "<[^>]*>", "").replace( "&nbsp;", " ").replace( "&lt;", "<")
			.replace( "&gt;", ">").replace( "&amp;", "&");
	}
	/** Shows the text on one line: line breaks become spaces. */
	public static String toDisplayText( String s) { return s == null ? "" : s.replace( '\n', ' ').replace( '\r', ' ').trim(); }
	/** The lines as one html text, one per line. */
	public static String toHtml( String[] lines) {
		// Lines are joined with a br tag between them inside one html element and are not escaped,
		// so markup in a line is kept.
		StringBuilder sb = new StringBuilder( "<html>");
		for ( int i = 0; i < lines.length; i++) {
			if ( i > 0) sb.append( "<br>");
			sb.append( lines[i]);
		}
		return sb.append( "</html>").toString();
	}
	/**
	 * The price scale the charts of several contracts share: the smallest of the scales of those
	 * the session knows (1 when it knows none).
	 */
	// guess: the common scale is the smallest one, so no series is magnified past another
	public static double commonScale( int[] conids) {
		// Starting at MAX_VALUE, the unset mark, means a result still there found no usable scale
		// and becomes 1. Example: scales 0.01 and 0.5 give 0.01; contracts missing from the cache,
		// every contract when no app is running, and scales of zero or less are skipped.
		double scale = Double.MAX_VALUE;
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		for (int conid : conids) {
			jclient.Contract2 contract = app == null ? null : app.getContractCache().get( conid);
			if (contract != null && contract.getDetails().getScale() > 0) {
				scale = Math.min( scale, contract.getDetails().getScale());
			}
		}
		return scale == Double.MAX_VALUE ? 1.0 : scale;
	}

	public static String firstNonEmpty( String[] values) {
		for ( String v : values)
			if ( !isEmpty( v))
				return v;
		return null;
	}
	@SafeVarargs
	public static <T> T firstNonNull( T... values) {
		for ( T v : values)
			if ( v != null)
				return v;
		return null;
	}
	/** "2 text": the number before the text. */
	public static String withNumber( Object number, String text) { return number + " " + text; }

	/**
	 * The pattern with its slots filled by the arguments: {0}, {1}... by number, or, in a pattern
	 * written with %s slots (feature.company.fundamentals.ui.HtmlBuilder's templates), each %s by
	 * the next argument.
	 */
	public static String format( String pattern, String[] args) {
		if ( pattern == null)
			return null;
		// Without %s the pattern goes to MessageFormat with every single quote doubled, so an
		// apostrophe prints as written, e.g. {0}'s with x gives x's.
		if ( !pattern.contains( "%s"))
			return MessageFormat.format( pattern.replace( "'", "''"), (Object[]) args);
		StringBuilder sb = new StringBuilder();
		int from = 0, at, next = 0;
		// Each %s takes the next argument in turn, extra arguments are ignored, and {0} slots stay
		// as written; e.g. %s-%s-%s with a and b gives a-b-%s.
		while ( ( at = pattern.indexOf( "%s", from)) >= 0) {
			sb.append( pattern, from, at);
			// a slot with no argument left stays as written
			sb.append( args != null && next < args.length ? args[next++] : "%s");
			from = at + 2;
		}
		return sb.append( pattern.substring( from)).toString();
	}
	/**
	 * The parts between the separators. Trailing empty parts are left out, so "" and "a;" give no
	 * empty part (SimulationMgr, IndexSelectionPanel; a ContractDefinition note "key:" is skipped as
	 * malformed); inner ones keep their place (SslSupportUpdater).
	 */
	public static String[] split( String s, String separator) {
		if ( s == null) return new String[0];
		List<String> parts = new ArrayList<>();
		int from = 0, at;
		while ( ( at = s.indexOf( separator, from)) >= 0) {
			parts.add( s.substring( from, at));
			from = at + separator.length();
		}
		// Example: splitting a;;b; on ; gives a, an empty part and b, the trailing empty part
		// dropped; text without the separator comes back whole as one part.
		parts.add( s.substring( from));
		while ( !parts.isEmpty() && parts.get( parts.size() - 1).isEmpty()) parts.remove( parts.size() - 1);
		return parts.toArray( new String[0]);
	}
	/** The values joined with SEPARATOR. */
	public static String join( String[] values) {
		// A null element is written as the text null.
		return String.join( SEPARATOR, values);
	}
	public static String join( Collection<?> values) {
		StringBuilder sb = new StringBuilder();
		for ( Object v : values) {
			// Uses each element's toString, so a null element is written as null.
			if ( sb.length() > 0) sb.append( SEPARATOR);
			sb.append( v);
		}
		return sb.toString();
	}
	public static StringBuffer appendField( StringBuffer sb, String name, Object value) {
		// Adds a space, the name, an equals sign and the value, so repeated calls build a=1 b=2
		// with a leading space.
		return sb.append( ' ').append( name).append( '=').append( value);
	}

	// ---------------------------------------------------------------- equality and hashing

	public static boolean areEqual( Object a, Object b)     { return Objects.equals( a, b); }
	/**
	 * These aliases are Objects.equals: two nulls are equal, one null is not.
	 */
	public static boolean isEqual( Object a, Object b)      { return Objects.equals( a, b); }
	public static boolean equal( Object a, Object b)        { return Objects.equals( a, b); }
	public static boolean safeEquals( Object a, Object b)   { return Objects.equals( a, b); }
	public static boolean equalsSafe( Object a, Object b)   { return Objects.equals( a, b); }
	public static boolean isSame( Object a, Object b)       { return Objects.equals( a, b); }
	public static boolean same( Object a, Object b)         { return Objects.equals( a, b); }
	public static boolean stringsEqual( String a, String b) { return Objects.equals( a, b); }
	public static boolean listsEqual( List<?> a, List<?> b) { return Objects.equals( a, b); }
	public static boolean equalsText( String a, String b)   { return Objects.equals( a, b); }
	/** Equal ignoring case; null equals only null. */
	public static boolean sameText( String a, String b)     { return a == null ? b == null : a.equalsIgnoreCase( b); }
	/** The text matches the other text ignoring case, or the pattern when it is one. */
	public static boolean matches( String text, String other) {
		if ( text == null || other == null) return text == other;
		return text.equalsIgnoreCase( other);
	}
	/** Same elements, in any order. */
	public static boolean sameElements( Collection<?> a, Collection<?> b) {
		if ( a == null || b == null) return a == b;
		// Sizes must match and the distinct values too, but counts are not compared, so [a, a, b]
		// and [a, b, b] count as the same.
		return a.size() == b.size() && new HashSet<Object>( a).equals( new HashSet<Object>( b));
	}
	public static int hash( Object o)        { return Objects.hashCode( o); }
	public static int hash( Object[] values) { return Arrays.hashCode( values); }
	public static int hashOf( Object o)      { return Objects.hashCode( o); }

	// ---------------------------------------------------------------- numbers

	public static boolean isValid( double d)    { return d != Double.MAX_VALUE && !Double.isNaN( d); }
	/**
	 * Unset marks: an int or long is valid unless it is its type's MAX_VALUE; a double also fails
	 * on NaN but passes both infinities.
	 */
	public static boolean isValid( long l)      { return l != Long.MAX_VALUE; }
	public static boolean isValid( int i)       { return i != Integer.MAX_VALUE; }
	public static boolean isValid( Double d)    { return d != null && isValid( d.doubleValue()); }
	public static boolean isInvalid( double d)  { return !isValid( d); }
	/**
	 * Also rejects both infinities, so MAX_VALUE, NaN and infinite values all fail.
	 */
	public static boolean isValidValue( double d)   { return isValid( d) && !Double.isInfinite( d); }
	public static boolean isInvalidValue( double d) { return !isValidValue( d); }
	public static boolean isValidNumber( double d)  { return isValidValue( d); }
	public static boolean isValidDouble( double d)  { return isValidValue( d); }
	public static boolean isUsableDouble( double d) { return isValidValue( d); }
	public static boolean isSetDouble( double d)    { return isValid( d); }
	public static boolean isSet( double d)          { return isValid( d); }
	public static boolean hasValue( double d)       { return isValid( d); }
	public static boolean hasDoubleValue( double d) { return isValid( d); }
	public static boolean isPresent( double d)      { return isValid( d); }
	public static boolean isPresent( Object o)      { return o != null; }
	public static boolean isValidPrice( double d)   { return isValidValue( d); }
	/**
	 * Also rejects negatives; zero is a valid volume.
	 */
	public static boolean isValidVolume( double d)  { return isValidValue( d) && d >= 0; }
	public static boolean isValidInt( int i)        { return i != Integer.MAX_VALUE; }
	public static boolean isSetInt( int i)          { return i != Integer.MAX_VALUE; }
	public static boolean isValidCount( int i)      { return i != Integer.MAX_VALUE; }
	public static boolean isUnsetInt( int i)        { return i == Integer.MAX_VALUE; }
	public static boolean isUnset( double d)        { return d == Double.MAX_VALUE; }
	public static boolean isUnset( int i)           { return i == Integer.MAX_VALUE; }
	public static boolean isUnset( Double d)        { return d == null || isUnset( d.doubleValue()); }
	/** A contract id is valid when positive and set. */
	public static boolean isValidId( int id)        { return id > 0 && id != Integer.MAX_VALUE; }
	/**
	 * Zero and negative ids count as unset, not only MAX_VALUE.
	 */
	public static boolean isUnsetId( int id)        { return !isValidId( id); }
	/** A time is valid when positive and set. */
	public static boolean isValidTime( long t)      { return t > 0 && t != Long.MAX_VALUE; }
	/** False also for Double.MAX_VALUE, the program's mark of a value not set (the auction ratio columns show such a ratio blank). */
	public static boolean isFinite( double d)       { return Double.isFinite( d) && d != Double.MAX_VALUE; }
	public static boolean isZero( double d)         { return d == 0; }
	public static boolean isNonZero( double d)      { return d != 0; }
	public static boolean isNegative( double d)     { return d < 0; }
	public static boolean isSpecified( Object o)    { return o != null && !isBlank( o.toString()); }
	public static boolean toBoolean( long l)        { return l != 0; }
	/**
	 * Inclusive: a difference exactly equal to epsilon counts as equal; NaN on either side never
	 * does.
	 */
	public static boolean nearlyEquals( double a, double b, double epsilon) { return Math.abs( a - b) <= epsilon; }
	public static boolean equalsWithin( double a, double b, double epsilon) { return nearlyEquals( a, b, epsilon); }

	public static double round( double d, int decimals) {
		// Unset, NaN and infinite values come back unchanged. BigDecimal.valueOf rounds the
		// double's shortest decimal text, so round(2.675, 2) gives 2.68 although the binary value
		// lies just below 2.675.
		if ( !isValidValue( d)) return d;
		return BigDecimal.valueOf( d).setScale( decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/** The text as an int; Integer.MAX_VALUE when blank or not a number. */
	public static int parseInt( String s) {
		try {
			// Null, blank, non-numeric and out-of-range text all land in the catch, trim on null
			// included; signs and surrounding spaces are fine, e.g. " -7 " gives -7 and 3000000000
			// gives MAX_VALUE.
			return Integer.parseInt( s.trim());
		} catch ( RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}
	/** The text as a double, commas ignored; Double.MAX_VALUE when blank or not a number. */
	public static double parseDouble( String s) {
		try {
			// Commas are stripped wherever they stand, so 1,234.5 gives 1234.5 and 1,2 gives 12.
			return Double.parseDouble( s.trim().replace( ",", ""));
		} catch ( RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	/**
	 * Each pattern is kept per thread because DecimalFormat changes internal state while
	 * formatting. This one groups thousands and keeps up to two decimals, e.g. 1234.567 gives
	 * 1,234.57 and 5.0 gives 5.
	 */
	private static final ThreadLocal<DecimalFormat> NUMBER = ThreadLocal.withInitial( () -> new DecimalFormat( "#,##0.##"));
	/**
	 * Always two decimals, e.g. 1234.5 gives 1,234.50.
	 */
	private static final ThreadLocal<DecimalFormat> AMOUNT = ThreadLocal.withInitial( () -> new DecimalFormat( "#,##0.00"));
	/**
	 * No decimals; DecimalFormat rounds half to even by default, so 2.5 gives 2 and 3.5 gives 4.
	 */
	private static final ThreadLocal<DecimalFormat> VOLUME = ThreadLocal.withInitial( () -> new DecimalFormat( "#,##0"));
	/**
	 * Multiplies by 100 and keeps two decimals, e.g. 0.1234 gives 12.34%.
	 */
	private static final ThreadLocal<DecimalFormat> PERCENT = ThreadLocal.withInitial( () -> new DecimalFormat( "0.00%"));
	/**
	 * No grouping and up to eight decimals without trailing zeros, e.g. 1234.50 gives 1234.5.
	 */
	private static final ThreadLocal<DecimalFormat> PLAIN = ThreadLocal.withInitial( () -> new DecimalFormat( "0.########"));

	private static String fmt( ThreadLocal<DecimalFormat> f, double d) {
		// Unset or NaN values give empty text; infinities pass isValid and still reach the
		// formatter.
		return isValid( d) ? f.get().format( d) : "";
	}
	/** The number as plain text; "" when unset. */
	public static String format( double d)       { return fmt( PLAIN, d); }
	public static String format( double d, NumberFormat f) {
		if ( !isValid( d)) return "";
		// The format may be shared across threads, as RATIO_FORMAT is, so it is used while holding
		// its own lock.
		synchronized ( f) {
			return f.format( d);
		}
	}
	public static String formatDouble( double d) { return fmt( PLAIN, d); }
	public static String formatNumber( double d) { return fmt( NUMBER, d); }
	public static String formatAmount( double d) { return fmt( AMOUNT, d); }
	public static String formatVolume( double d) { return fmt( VOLUME, d); }
	public static String formatPercent( double d){ return fmt( PERCENT, d); }
	/**
	 * Integers use the volume pattern, e.g. 1234567 gives 1,234,567; the unset mark gives empty
	 * text.
	 */
	public static String formatInt( int i)       { return i == Integer.MAX_VALUE ? "" : VOLUME.get().format( i); }

	// ---------------------------------------------------------------- arrays and collections

	@SafeVarargs
	public static <T> Set<T> toSet( T... values) { return new LinkedHashSet<>( Arrays.asList( values)); }
	/**
	 * A call with exactly one argument that is not an array resolves to toList(Object) below,
	 * which splits its text on commas; two or more values, or an array, reach this form, which
	 * copies into a new ArrayList.
	 */
	@SafeVarargs
	public static <T> List<T> toList( T... values) { return new ArrayList<>( Arrays.asList( values)); }
	/** The comma separated values of the text, as ArString.toValue writes them. */
	public static List<String> toList( Object value) {
		List<String> list = new ArrayList<>();
		// Splits on commas without trimming, unlike ArString.parse: the text "a, b" gives "a" and
		// " b", the space kept; only parts that are exactly empty are dropped.
		if ( value != null)
			for ( String part : value.toString().split( ","))
				if ( part.length() > 0)
					list.add( part);
		return list;
	}
	/**
	 * Unlike toList, the result is a fixed-size view of the argument array: add and remove throw,
	 * and set writes through to the array.
	 */
	@SafeVarargs
	public static <T> List<T> asList( T... values) { return Arrays.asList( values); }
	public static <T> boolean contains( T[] values, T value) {
		// Compares with equals through a list view, and finds null when the array holds one.
		return values != null && Arrays.asList( values).contains( value);
	}
	public static boolean contains( Collection<?> values, Object value) {
		return values != null && values.contains( value);
	}
	/** The first count elements, or the array itself when no longer. */
	public static <T> T[] truncate( T[] values, int count) {
		// Returns the very same array when it already fits, so changes to the result can reach the
		// input; a negative count throws.
		return values.length <= count ? values : Arrays.copyOf( values, count);
	}
	/** A new array of the type with the values cast to it. */
	@SuppressWarnings( "unchecked")
	public static <T> T[] castArray( Object[] values, Class<T> type) {
		// The result's component type is the given class; a value not of that type makes type.cast
		// throw ClassCastException.
		T[] result = (T[]) Array.newInstance( type, values.length);
		for ( int i = 0; i < values.length; i++)
			result[i] = type.cast( values[i]);
		return result;
	}
	/** A new array of the type; numbers and texts are converted to Double or String. */
	@SuppressWarnings( "unchecked")
	public static <T> T[] convert( Object[] values, Class<T> type) {
		T[] result = (T[]) Array.newInstance( type, values.length);
		for ( int i = 0; i < values.length; i++) {
			Object v = values[i];
			// Only Double and String targets convert: a Number goes through doubleValue and other
			// values are parsed from their text, so 1.5 as text gives 1.5 and unparsable text
			// throws; other targets get a plain cast.
			if ( v != null && type == Double.class && !(v instanceof Double))
				v = v instanceof Number ? Double.valueOf( ((Number) v).doubleValue()) : Double.valueOf( v.toString());
			else if ( v != null && type == String.class)
				v = v.toString();
			result[i] = type.cast( v);
		}
		return result;
	}

	// ---------------------------------------------------------------- files

	public static String getFileName( String path) {
		// Either slash counts, whichever comes last; with none the whole path is returned, e.g.
		// dir/file.txt gives file.txt.
		int at = Math.max( path.lastIndexOf( '/'), path.lastIndexOf( '\\'));
		return path.substring( at + 1);
	}
	public static String getParentPath( String path) {
		int at = Math.max( path.lastIndexOf( '/'), path.lastIndexOf( '\\'));
		// Empty when the path has no separator, and also for a path like /x whose only separator
		// comes first.
		return at < 0 ? "" : path.substring( 0, at);
	}
	/** True for a url with a scheme or an absolute file path. */
	public static boolean isAbsolutePath( String path) {
		// The scheme must be a letter and at least one more scheme character before ://, so a
		// one-letter prefix is left to File.isAbsolute.
		return path.matches( "^[a-zA-Z][a-zA-Z0-9+.-]+://.*") || new File( path).isAbsolute();
	}
	private static InputStream open( String location) throws IOException {
		// Same scheme test as isAbsolutePath; anything else opens as a local file path.
		if ( location.matches( "^[a-zA-Z][a-zA-Z0-9+.-]+://.*"))
			return URI.create( location).toURL().openStream();
		return Files.newInputStream( Paths.get( location));
	}
	/** Copies a file or url to the path; false and logged when it fails. */
	public static boolean copyFile( String from, String to) {
		try ( InputStream in = open( from)) {
			Path target = Paths.get( to);
			// Missing parent folders are created first, and an existing target is replaced.
			if ( target.getParent() != null)
				Files.createDirectories( target.getParent());
			Files.copy( in, target, StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch ( IOException e) {
			// An IOException from opening, creating folders or copying is logged with its stack
			// and reported as false.
			logError( "copy failed " + from + " -> " + to, e);
			return false;
		}
	}
	/** The text of the file; null and logged when it cannot be read. */
	public static String readText( String fileName) {
		try ( InputStream in = open( fileName)) {
			// Bytes are decoded as UTF-8 whatever the platform charset; the whole file is read
			// into memory at once.
			return new String( in.readAllBytes(), StandardCharsets.UTF_8);
		} catch ( IOException e) {
			logError( "cannot read " + fileName, e);
			return null;
		}
	}
}
