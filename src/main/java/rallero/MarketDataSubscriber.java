/*
 * Subscribes to market data over a service session and turns what arrives into calls on a
 * FeedListener. Text messages are split by their tag 35 type, and type U is routed further by tag
 * 6040. Tick batches go to each subscribed contract, with a quote mode chosen from depth and
 * snapshot settings. Min-tick info from the farm is parsed, validated with a fallback of 0.01 and
 * used when contracts or generic ticks join per-farm-request tick sets. The create factory picks
 * the historical subclass for historical-data services.
 */
package rallero;

import jclient.ContractRef;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import jccp.MarketDataType;
import jccp.RequestKey;
import jccp.TickBatch;

import jclient.Contract2;
import jclient.RequestTag;

import jconnection.feed.FeedListener;
import jconnection.service.ServiceType;

import teltelio.LogonFlags;

import jfix.SampleData;

import jmarketrules.FilterOptions;

import jutils.ArrayUtils;

import obtator.jutils.AppLogger;

class MarketDataSubscriber extends BaseSubscription {
	/**
	 * Shared by all instances; the first subscriber gets id 1.
	 */
	private static int nextRequestId = 1;
	// Handles callback to FeedListener
	private final FeedListener feed;
	private final ServiceManager session;
	private final LogonFlags authenticator;
	private final boolean snapshotOnly;
	private final int requestId;

	/**
	 * Synchronized on the class so concurrent constructions never receive the same id.
	 */
	private synchronized static int allocateRequestId() {
		return nextRequestId++;
	}

	protected ServiceManager getSession()

	{
		return session;
	}

	@Override
	public int getRequestId() {
		return requestId;
	}

	protected MarketDataSubscriber(String name, Object properties, FeedListener feedListener,
			ServiceManager sessionMgr) {
		super(name, properties, sessionMgr.getContext());
		this.requestId  = allocateRequestId();
		feed = feedListener;
		session = sessionMgr;
		authenticator = sessionMgr.getAuthManager();
		// Snapshot mode is read once from the listener and kept in a final field.
		snapshotOnly = feedListener.isSnapshot();
	}

	/**
	 * Returns an instance of MarketDataSubscriber or a subclass based on the
	 * service type associated to the ServiceManager.
	 */
	public static MarketDataSubscriber create(String service_serviceName, Object service_populateProps,
			 FeedListener feedListener, ServiceManager sessionMgr) {
		// Every service type other than HISTORICAL_DATA gets this base class.
		if (sessionMgr.getServiceType() != ServiceType.HISTORICAL_DATA) {
			return  new MarketDataSubscriber(service_serviceName, service_populateProps, feedListener,
					sessionMgr);
		}
		return new HistoricalDataSubscription(service_serviceName, service_populateProps, feedListener, sessionMgr);
	}

	@Override
	public void onAuthData(byte[] rawToken, int offset, int len) {
		// The body starts 5 bytes past offset and runs len bytes, and the one-character type sits
		// at offset+3, so rawToken must hold at least offset+5+len bytes. Example: offset 0 and
		// len 10 copy bytes 5 to 14 and take the type from byte 3.
		int bodyLen = len;
		int bodyOfs = offset + 5;
		final byte[] body = new byte[bodyLen];
		System.arraycopy(rawToken, bodyOfs, body, 0, bodyLen);

		String msgType = new String(rawToken, offset + 3, 1);

		authenticator.storeToken(bodyLen, body, msgType);
		session.onAuthMsg();
	}

	@Override
	public void onMessage(String message, byte[] rawBytes, int msgLen) {
		final SampleData data = new SampleData(message);
		// Tag 35 is the FIX message type field.
		final String msgType = data.getString(35);

		if (session.getEngine().isLogEnabled()) {
			session.getEngine().logMessage(message);
		}

		// Types 0 and 1 skip resetSession; every other type, including unrecognised ones,
		// refreshes the session heartbeat before any handling.
		if (msgType.equals("0")) {
			// DO NOTHING
		} else if (msgType.equals("1")) {
			session.onTestRequest(data);
		} else {
			resetSession();
			if (msgType.equals("3")) {
				// Rejects, and all relays below except relayInfoMessage, run while holding the
				// shared ArrayUtils lock.
				synchronized (ArrayUtils.getLock()) {
					session.onReject(data);
				}
			} else if (msgType.equals("A")) {
				session.onLogon(data);
			} else if (msgType.equals("W")) {
				relayInfoMessage(data);
			} else if (msgType.equals("U")) {
				// Type U is rebuilt with the raw bytes as well as the text before routing.
				routeMessage(new SampleData(message, rawBytes));
			}
		}
	}

	private void routeMessage(final SampleData sample) {
		// Tag 6040 selects the handler; 10002 and 10005 share one, and any other value is ignored.
		switch (sample.getInt(6040)) {
		case 10002:
			relayCancelMessage(sample);
			return;

		case 10005:
			relayCancelMessage(sample);
			return;

		case 10012:
			relayStatusMessage(sample);
			return;

		case 10022:
			relayDataMessage(sample);
			return;

		case 10032:
			relayEndMessage(sample);
			return;

		default:
			return;
		}
	}

	@Override
	protected void onRawData(byte[] untransformedData, int offset, int len) {
		if (session.getEngine().isLogEnabled()) {
			// Text is taken from index 0, not from offset, up to offset+len clamped to the buffer;
			// for example a 50-byte buffer with offset 10 and len 60 logs all 50 bytes.
			final int rIdx = Math.min(offset + len, untransformedData.length);
			final String rawText = new String(untransformedData, 0, rIdx);
			session.getEngine().logMessage(rawText);
		}
	}

	private boolean isValidMinTick(double minTick) {
		// The negated comparison also rejects NaN, along with zero, negatives and
		// Double.MAX_VALUE.
		if (!(minTick > 0D) || minTick == Double.MAX_VALUE) {
			return false;
		}

		return true;
	}

	@Override
	protected void handleLastInfo(String minTickInfoStr) {
		// 3 comma-separated fields per info unit: conid, minTick, farmTag
		// Units are separated by ;
		StringTokenizer units = new StringTokenizer(minTickInfoStr, ";");

		try {
			while (units.hasMoreElements()) {
				String infoElement = (String)units.nextElement();
				if (infoElement == null || infoElement.length() <= 0) {
					continue;
				}

				StringTokenizer fields = new StringTokenizer(infoElement, ",");

				// A unit without exactly 3 fields is logged and skipped, while a parse failure in
				// any unit ends the whole loop through the catch below.
				if (fields.countTokens() == 3) {
					Integer conId = Integer.valueOf((String)fields.nextElement());
					Double minTick = Double.valueOf((String)fields.nextElement());
					Integer farmTag = Integer.valueOf((String)fields.nextElement());

					jclient.ContractRecord contract = feed.getFeedEntry(conId.intValue());
					if (contract != null) {
						if (!isValidMinTick(minTick.doubleValue())) {
							ArrayUtils.warn(
									"Warning: minTick from farm (" + minTick + ") is not valid for:" + contract);
							minTick = Double.valueOf(0.01D);
						}
						registerMinTick(farmTag.intValue(), minTick.doubleValue(), contract);
					} else {
						ArrayUtils.err("Error: can't find contract for conid " + conId);
					}
				} else {
					ArrayUtils.err("Wrong number of elements in last info, " + infoElement);
				}
			}
		} catch (Exception ex) {
			ArrayUtils.err("Exception caught in handle last info");
		}
	}

	@Override
	protected void handleTickFromFarm(int farmRef, RequestTag clientRef, double minTick) {
		// Local tags come from the client reference plus this subscriber's request id and the farm
		// reference; a tag with no recipient is released instead.
		for (RequestTag tag : session.getEngine().getLocalTags(clientRef,
				new RequestKey(requestId, farmRef))) {
			MktDataRecipient recipient = session.getEngine().getRecipient(tag);
			if (recipient != null) {
				if (!isValidMinTick(minTick)) {
					ArrayUtils.warn(
							"Warning: minTick from farm (" + minTick + ") is not valid for:" + recipient);
					// The replacement stays in minTick, so later tags in this loop reuse 0.01
					// without a second warning.
					minTick = 0.01D;
				}
				RecipientKey rk = recipient.getOwner();
				if (rk != null) {
					// The last argument is false here, whereas processTick passes true.
					addTick(rk, recipient.getEffectiveType(),  recipient.getTopQuote(),
							recipient.getRequestedType(),
							recipient.isDelayed(), tag, farmRef, minTick, false);
				} else {
					ArrayUtils.err(
							"Error: no EC or gen tick for local tag " + tag + " and server tag " + farmRef);
				}
			} else {
				releaseTag(farmRef, tag);
			}
		}
	}

	public boolean processTick(RecipientKey rk, MarketDataType reqType,
			TopQuote topType, MarketDataType effType, boolean isDelayed, RequestTag remoteTag,
			int farmReqId) {
		boolean delivered = false;

		// Returns false without taking the lock when the remote tag has no recipient.
		if (session.getEngine().getRecipient(remoteTag) == null) {
			return delivered;
		}

		synchronized (getSyncLock()) {
			if (rk instanceof jclient.Contract2) {
				// A contract is attached only when a tick set already exists for this farm
				// request, and it takes its min tick from that set's price; otherwise false is
				// returned.
				MarketDataSet tickBatch = (MarketDataSet)getTickSet(farmReqId);
				if (tickBatch != null) {
					double minTick = tickBatch.getPrice();
					delivered = addTick(rk, reqType, topType, effType, isDelayed, remoteTag, farmReqId,
							minTick, true);
				}
			} else if (rk instanceof torlerel.TorleRel) {
				// Generic ticks get Double.MAX_VALUE as min tick, and addTick does not validate
				// it.
				delivered = addTick(rk, reqType, topType, effType, isDelayed, remoteTag, farmReqId,
						Double.MAX_VALUE, true);
			} else {
				ArrayUtils.err("Error: unknown type " + rk.getClass());
			}
		}
		return delivered;
	}

	private boolean addTick(RecipientKey rk, MarketDataType reqType, TopQuote effQuote,
			MarketDataType eff, boolean realTime, RequestTag remoteTag, int farmReqId,
			double minTick, boolean flag) {

		boolean delivered = false;

		if (rk instanceof Contract2) {
			jclient.Contract2 contract = (jclient.Contract2) rk;

			// Min tick and subscription are set on the contract before it joins the tick set, and
			// a deep request starts from an empty depth book.
			contract.setMinTick(minTick, reqType);

			contract.subscribe(remoteTag, reqType, effQuote, realTime);
			if (reqType.isDeep()) {
				contract.getDepthBook().clear();
			}

			MarketDataSet tickBat = (MarketDataSet)getTickSet(farmReqId);
			if (tickBat == null) {
				// A new set uses the given minTick, or the default filter min tick for contracts
				// with a variable tick; later contracts join the existing set without changing it.
				double defaultMinMvmt = minTick;
				if (contract.hasVariableTick() == true) {
					defaultMinMvmt = FilterOptions.DEFAULT.getMinTick();
				}
				tickBat = new MarketDataSet(reqType, eff, defaultMinMvmt);
				putTickSet(farmReqId, tickBat);
			}
			tickBat.add(contract);
			delivered = true;
		} else if (rk instanceof torlerel.TorleRel) {
			torlerel.TorleRel contractRef = (torlerel.TorleRel) rk;

			// Electronic ticks record the farm request and type before the shared add.
			if (contractRef instanceof ElectronicTick) {
				((ElectronicTick) contractRef).assignRequest(farmReqId, reqType);
			}
			delivered = addTorleRel(farmReqId, minTick, contractRef, eff, flag);
		} else {
			ArrayUtils.err("Error: unknown type " + rk.getClass());
		}
		return delivered;
	}

	@Override
	protected void onTickBatch(TickBatch td) {
		Collection recipients = (Collection)td.getRecipients();

		if (recipients == null) {
			return;
		}

		// For frozen top data outside snapshot mode, several recipients are narrowed to the first
		// whose tick info is fresh at the current time; if none is fresh, all are kept.
		if (!snapshotOnly && td.getType() == MarketDataType.FROZEN_TOP) {
			if (recipients.size() > 1) {
				long t = System.currentTimeMillis();
				for (Iterator i = recipients.iterator(); i.hasNext();) {
					jclient.Contract2 c = (jclient.Contract2) i.next();
					
					if (c.getTickInfo().isFresh(t)) {
						recipients = new HashSet();
						recipients.add(c);
						break;
					}
				}
			}
		}

		for (Iterator i = recipients.iterator(); i.hasNext();) {
			jclient.Contract2 recipient = (jclient.Contract2) i.next();

			// The quote mode is set on the shared batch right before each dispatch, so the
			// listener sees the mode for that recipient: NONE for depth, null in snapshot mode,
			// else ALL.
			if (td.getType().isDeep()) {
				td.setQuote(recipient, TopQuote.NONE);
			} else if (snapshotOnly) {
				td.setQuote(recipient, null);
			} else {
				td.setQuote(recipient, TopQuote.ALL);
			}
			feed.dispatchInfo(td);
		}
	}

	@Override
	protected void resetSession() {
		// onMessage calls this for every message type except 0 and 1.
		session.heartbeat();
	}

	@Override
	protected void onErrorText(String reason) {
		session.reportError(reason);
	}

	@Override
	protected void forwardUpdate(TickUpdate h) {
		session.onUpdate(h);
	}

	@Override
	public void forwardContract(ContractRef ref) {
		feed.dispatchBc(ref);
	}

	private void relayCancelMessage(SampleData sample) {
		synchronized (ArrayUtils.getLock()) {
			feed.onCalendar(sample);
		}
	}

	private void relayStatusMessage(SampleData sample) {
		synchronized (ArrayUtils.getLock()) {
			feed.onFundamentals(sample);
		}
	}

	private void relayDataMessage(SampleData sample) {
		synchronized (ArrayUtils.getLock()) {
			feed.onConAdj(sample);
		}
	}

	private void relayEndMessage(SampleData sample) {
		synchronized (ArrayUtils.getLock()) {
			feed.onNews(sample);
		}
	}

	private void relayInfoMessage(SampleData sample) {
		// Unlike the other relays, this one does not take the ArrayUtils lock.
		feed.onAlert(sample);
	}

	void processQuote(jclient.Contract2 c) {
		// Generic ticks, when the contract has a group, are refreshed before the contract itself.
		torlerel.TorleRelGroup lst_opt_exch = c.getTickInfo().getGenericTicks();
		if (lst_opt_exch != null) {
			final Collection gen_options = lst_opt_exch.getTicks();
			for (Iterator i = gen_options.iterator(); i.hasNext();) {
				torlerel.TorleRel recipient = (torlerel.TorleRel) i.next();
				refreshRecipient(recipient);
			}
		}
		refreshRecipient((RecipientKey)c);
	}

}
