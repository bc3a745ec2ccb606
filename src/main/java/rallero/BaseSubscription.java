/*
 * Base of one farm session's market data handling. Raw buffers enter through onData, pass
 * extractFrame, and go to the subclass's onRawData. Subclasses parse messages and record state
 * through the protected map helpers. Three maps hold that state: contract groups and generic tick
 * lists keyed by farm request id, and min ticks keyed by farm tag. All three are guarded by one
 * lock that subclasses can also take, and updates leave through forwardUpdate.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jccp.MarketDataType;
import jccp.TickBatch;

import jclient.ContractRecord;
import jclient.ContractRef;
import jclient.RequestTag;

import torlerel.TorleRel;

/**
 * The market data of one farm session as it arrives: the farm's auth data, its tag=value session
 * messages and its tick data. It keeps, per farm request, the group of contracts the request's
 * ticks go to, the generic ticks delivered under it and the min ticks of the farm's tags;
 * subclasses parse the farm's messages and hand the ticks on (MarketDataSubscriber).
 */
public abstract class BaseSubscription {
	/**
	 * Also prefixes the key of every TickUpdate built by refreshRecipient.
	 */
	private final String name;
	private final Object properties;
	private final Object context;
	/**
	 * The one lock for tickSets, genericTicks and minTicks; subclasses get it from getSyncLock to
	 * make their own steps atomic with these maps.
	 */
	private final Object syncLock = new Object();
	/**
	 * Keyed by farm request id; a later putTickSet for the same id replaces the group.
	 */
	private final Map<Integer, MarketDataGroup> tickSets = new HashMap<Integer, MarketDataGroup>();
	private final Map<Integer, List<TorleRel>> genericTicks = new HashMap<Integer, List<TorleRel>>();
	/**
	 * Keyed by farm tag, not request id, so releaseTag leaves these entries in place.
	 */
	private final Map<Integer, Double> minTicks = new HashMap<Integer, Double>();

	protected BaseSubscription(String name, Object properties, Object context) {
		this.name = name;
		this.properties = properties;
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public abstract int getRequestId();

	/** An auth message inside the farm's data (its type at offset + 3, its body after 5 bytes). */
	public abstract void onAuthData(byte[] rawToken, int offset, int len);

	/** A tag=value message of the farm. */
	public abstract void onMessage(String message, byte[] rawBytes, int msgLen);

	/** Tick data of the farm. */
	protected abstract void onRawData(byte[] data, int offset, int len);

	/** The farm's min ticks: units "conid,minTick,farmTag" separated by ';'. */
	protected abstract void handleLastInfo(String minTickInfo);

	/** The farm answered the client's request under its reference, with the min tick. */
	protected abstract void handleTickFromFarm(int farmRef, RequestTag clientRef, double minTick);

	/** A batch of ticks for its recipients. */
	protected abstract void onTickBatch(TickBatch batch);

	/** Something came from the farm: the session is alive. */
	protected abstract void resetSession();

	protected abstract void onErrorText(String reason);

	protected abstract void forwardUpdate(TickUpdate update);

	public abstract void forwardContract(ContractRef ref);

	/** Whether the session is a historical data farm's (its data comes framed). */
	protected boolean isHistorical() {
		return false;
	}

	/** The frame of a buffer read from the farm; null drops the buffer. Historical data decodes its own framing. */
	protected byte[] extractFrame(byte[] rawData) {
		// The default frame is the whole buffer, unchanged.
		return rawData;
	}

	/** A buffer read from the farm connection: its frame is handled as tick data. */
	public void onData(byte[] rawData) {
		byte[] frame = extractFrame(rawData);
		// A null frame means the buffer is dropped without calling onRawData.
		if (frame != null) {
			onRawData(frame, 0, frame.length);
		}
	}

	protected Object getSyncLock() {
		return syncLock;
	}

	/** The group of contracts the ticks of the farm request go to, or null. */
	protected MarketDataGroup getTickSet(int farmReqId) {
		synchronized (syncLock) {
			return tickSets.get(Integer.valueOf(farmReqId));
		}
	}

	protected void putTickSet(int farmReqId, MarketDataGroup set) {
		synchronized (syncLock) {
			tickSets.put(Integer.valueOf(farmReqId), set);
		}
	}

	/** The min tick the farm gives for its tag (the contract's prices are on it). */
	protected void registerMinTick(int farmTag, double minTick, ContractRecord contract) {
		synchronized (syncLock) {
			// A later call for the same tag overwrites the earlier min tick.
			minTicks.put(Integer.valueOf(farmTag), Double.valueOf(minTick));
		}
	}

	/** The farm request has no recipient any more: what was kept for it is dropped. */
	protected void releaseTag(int farmRef, RequestTag tag) {
		synchronized (syncLock) {
			// Both maps are cleared for the request in one locked step, so no reader sees only one
			// of them removed.
			tickSets.remove(Integer.valueOf(farmRef));
			genericTicks.remove(Integer.valueOf(farmRef));
		}
	}

	/** The generic tick is delivered under the farm request; when told to, it shows its data again. */
	protected boolean addTorleRel(int farmReqId, double minTick, TorleRel tick, MarketDataType type, boolean refresh) {
		synchronized (syncLock) {
			List<TorleRel> ticks = genericTicks.get(Integer.valueOf(farmReqId));
			if (ticks == null) {
				ticks = new ArrayList<TorleRel>();
				genericTicks.put(Integer.valueOf(farmReqId), ticks);
			}
			// A tick already listed for the request is not added twice, but a refresh still runs
			// for it.
			if (!ticks.contains(tick)) {
				ticks.add(tick);
			}
		}
		// The refresh runs outside the lock, so forwardUpdate is never called while holding
		// syncLock from here.
		if (refresh) {
			refreshRecipient(tick);
		}
		// Always true here, whether the tick was new or already listed.
		return true;
	}

	/** The recipient (a contract or a generic tick) shows its data again: an update is forwarded for it. */
	protected void refreshRecipient(Object recipient) {
		// The update key is the session name, a colon and the recipient's toString.
		forwardUpdate(new TickUpdate(name + ":" + recipient));
	}
}
