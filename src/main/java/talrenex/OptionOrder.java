/*
 * A value for one option order. Every field is fixed at construction except conid, which starts at
 * 0 and is set later through setConid, since the constructor takes none. The filled size is always
 * wrapped in a new OptionFill, even when the order is not executed, so getExecution never returns
 * null.
 */
package talrenex;

/**
 * An option order of the analysed portfolio as the risk server reports it: its key, when it was
 * reported, the option's path (cq path, which names the conid), side ('1' buy), size, and what it
 * filled once executed.
 */
public class OptionOrder {
	private final String key;
	private final long timestamp;
	private final String cqPath;
	private final int side;
	private final double size;
	private final boolean executed;
	private final OptionFill execution;
	private int conid;

	public OptionOrder( String key, long timestamp, String cqPath, int side, double size, boolean executed, double filledSize) {
		this.key = key;
		this.timestamp = timestamp;
		this.cqPath = cqPath;
		this.side = side;
		this.size = size;
		this.executed = executed;
		this.execution = new OptionFill( filledSize);
	}

	public String getKey() { return key; }
	public long getTimestamp() { return timestamp; }
	public String getCqPath() { return cqPath; }
	/** The FIX side code: 49 ('1') buys, anything else sells. */
	public int getSide() { return side; }
	public double getSize() { return size; }
	public boolean isExecuted() { return executed; }
	public OptionFill getExecution() { return execution; }
	public int getConid() { return conid; }
	public void setConid( int conid) { this.conid = conid; }
}
