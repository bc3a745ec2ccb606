/*
 * Holds a tick tag's ids, phase and name and gives subclasses defaults for how the tick is
 * requested and shown: the request type is the tick id, and the key is the contract id. Subclasses
 * decode ticks in parseTick, where getRecord, parseLine and publish let them find the record to
 * fill, read text ticks and tell the contract's listeners. createHandler ties a tag to a tab.
 */
package torlerel;

import java.util.HashMap;
import java.util.Map;

import jalrorio.PriceModel;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.StatsRecord;

import jfix.SecType;

import jutils.Log;

/**
 * Base of the generic tick tags: a tick id (with the id used on terminals and the phase it is
 * requested in), a name, a validity check per contract and the decoding of the tick's data.
 */
public abstract class AbstractTorleRelTag implements Account
{
	/** Whether a caller lets the tag's validity check be bypassed; NONE keeps it. */
	public enum OverrideValidityCheck
	{
		NONE
	}

	private final int id;
	private final int terminalId;
	private final int phase;
	private final String name;

	protected AbstractTorleRelTag( int id, String name) {
		// One id serves as both the default and the terminal id, and the phase is 0.
		this( id, id, 0, name);
	}

	protected AbstractTorleRelTag( int defaultId, int terminalId, String name) {
		// The phase is 0 here as well.
		this( defaultId, terminalId, 0, name);
	}

	protected AbstractTorleRelTag( int defaultId, int terminalId, int phase, String name) {
		this.id = defaultId;
		this.terminalId = terminalId;
		this.phase = phase;
		this.name = name;
	}

	@Override
	public int getId() {
		return id;
	}

	public int getTerminalId() {
		return terminalId;
	}

	public int getPhase() {
		return phase;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Decodes the tick's data into the contract's records.
	 * @return -1 once the tick is handled
	 */
	public abstract int parseTick( int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType);

	/** True when the tick may be requested for the contract. */
	public abstract boolean isValidFor( Contract2 contract, OverrideValidityCheck override);

	public boolean isValid( Contract2 contract, OverrideValidityCheck override) {
		// Only delegates, so a subclass that overrides isValidFor changes both checks.
		return isValidFor( contract, override);
	}

	/** Requested only while market data is live. */
	public boolean isLiveOnly() {
		// By default a tag is both live-only and snapshot-only and is not streaming; subclasses
		// turn these off.
		return true;
	}

	public boolean isSnapshotOnly() {
		return true;
	}

	public boolean isStreaming() {
		return false;
	}

	public boolean acceptsSessionType( SecType session) {
		return true;
	}

	/** The request type: the tick id, unless the tag is requested as a named data type. */
	public String getRequestType( Contract2 contract) {
		return String.valueOf( id);
	}

	/** What the request is keyed by: the contract id, unless the tag uses another key. */
	public String getRequestKey( Contract2 contract) {
		return String.valueOf( contract.getConId());
	}

	public SecType getSessionType( Contract2 contract) {
		return contract.getSecType();
	}

	/** Decimals to show the tick's value with: the contract's own, unless the tag says. */
	public int getDisplayPrecision( Contract2 contract) {
		return -1;
	}

	/** Clears what the tag gathered for the order and data type. Only tags that gather stats
	 *  (MiscStatsTag) hold any; the others have nothing to clear. */
	public void flushStats( OrderDetails order, MarketDataType mdType) {
	}

	/** The price model the tick's value is shown with; tags have none unless they say. */
	public PriceModel getPriceModel( Contract2 contract) {
		return null;
	}

	/** The handler of this tag for a tab; streaming tags return one that subscribes. */
	public TagHandler createHandler( ScannerTab tab) {
		return new DefaultTagHandler( tab, this);
	}

	/**
	 * Reads one text line of a tick: entries "name=value" separated by ';'. An entry without '='
	 * or with a value that is not a number is skipped with a warning naming the source.
	 */
	protected Map<String, Double> parseLine( String line, String source) {
		Map<String, Double> values = new HashMap<>();
		// E.g. "bid=1.5; ask = 2;note;x=abc;=3" gives bid 1.5 and ask 2.0 and warns about "note",
		// "x=abc" and "=3"; an empty entry, such as one after a trailing ';', is skipped silently,
		// and a repeated name keeps its last value.
		for (String entry : line.split( ";")) {
			int n = entry.indexOf( '=');
			// n is 0 when the name is empty, so "=3" is refused just like an entry without '='.
			if (n <= 0) {
				if (!entry.trim().isEmpty()) {
					Log.warn( source + ": can't parse entry: " + entry);
				}
				continue;
			}
			try {
				// Names and values are trimmed, so surrounding spaces do not matter.
				values.put( entry.substring( 0, n).trim(), Double.valueOf( entry.substring( n + 1).trim()));
			} catch (NumberFormatException e) {
				Log.warn( source + ": can't parse value: " + entry);
			}
		}
		return values;
	}

	protected ClientApp getContext() {
		return ClientApp.getInstance();
	}

	/** The record of the order's contract that this tick's values go to. */
	protected StatsRecord getRecord( OrderDetails order, MarketDataType mdType) {
		return order.getStatsRecord( mdType);
	}

	/** Tells the contract's listeners that its details changed. */
	protected void publish( OrderDetails order, MarketDataType mdType) {
		// The mdType argument is not used; the contract's whole details go to its sink.
		order.getDetails().getSink().publishUpdate( order.getDetails());
	}
}
