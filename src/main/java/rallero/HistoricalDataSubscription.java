/*
 * Unpacks framed historical-data messages from a byte buffer: a 9-byte header (32-bit message id,
 * 32-bit arrival time, 8-bit payload length) followed by the payload. The payload goes to the fill
 * target registered under this service's id and the message id. When no stream or target is found,
 * a cancel for that message id is sent instead. Bytes past the frame are returned for the caller
 * to process as a further frame.
 */
package rallero;

import java.util.logging.Level;

import jccp.BitReader;
import jccp.DecodeException;

import jclient.ClientApp;

import jconnection.feed.FeedListener;
import jconnection.service.ServiceId;

import solleza.update.FillTarget;
import solleza.update.GapFillStream;

import jutils.ChartLogWriter;
import jutils.DataLogger;

public class HistoricalDataSubscription extends MarketDataSubscriber {
	private final static int INT_BITS = 32;
	/**
	 * Two 32-bit fields of 4 bytes each plus one 8-bit length field make 9 bytes.
	 */
	private final static int HEADER_SIZE = 9;
	
	private final ServiceId serviceKey;

	private static ClientApp getApi() {
		return ClientApp.getInstance();
	}

	@Override
	protected boolean isHistorical() {
		return true;
	}

	protected HistoricalDataSubscription(String userIdSent, Object userIdReceived, FeedListener feedListener,
			ServiceManager service) {
		super(userIdSent, userIdReceived, feedListener, service);
		
		// Read once here and used both to find the fill stream and to address any cancel.
		serviceKey = service.getEngine().getServiceId();
	}

	@Override
	protected byte[] extractFrame(byte[] rawData) {
		byte[] unprocessedData = null;
		final ChartLogWriter.DebugArea k = ChartLogWriter.DebugArea.FIVE_SEC;

		DataLogger.log(k, Level.FINEST, this, "Incoming data", rawData);

		// The session heartbeat runs before decoding, so it also happens for frames that are later
		// rejected.
		getSession().heartbeat();
		BitReader stream = new BitReader(rawData, rawData.length * 8);

		Integer msgId = null;
		int arrivalTime = 0;
		int payloadSize = 0;

		try {
			msgId = new Integer(stream.readBits(INT_BITS));
			arrivalTime = stream.readBits(INT_BITS);
			payloadSize = stream.readBits(8);
		} catch (DecodeException f) {
			DataLogger.log(k, Level.SEVERE, this, f);
			return unprocessedData;
		}

		int headerSize = HEADER_SIZE;
		// Because the length field is 8 bits, one frame spans 9 to 264 bytes; a buffer shorter
		// than its frame returns null.
		if (rawData.length < headerSize + payloadSize) {
			DataLogger.log(k, Level.SEVERE, this, "Not enough data", rawData.length,
					headerSize + payloadSize);
			return unprocessedData;
		}

		GapFillStream store = getApi().getHmdsClient().getDispatcher().getStreamRegistry().find(serviceKey);

		if (store != null) {
			FillTarget receiver = store.getTarget(msgId);
			if (receiver != null) {
				byte[] payload = new byte[payloadSize];
				System.arraycopy(rawData, headerSize, payload, 0, payloadSize);

				// Multiplying by 1000L widens to long first, so large arrival values cannot
				// overflow int.
				receiver.fill(arrivalTime * 1000L, payload);
			} else {
				DataLogger.log(k, Level.INFO, this, "5Sec router not found, sending cancel", msgId,
						serviceKey.getName());

				// Sending down bad news to HMDS
				getApi().getHmdsClient().getDispatcher().sendCancel(msgId.intValue(), serviceKey);
			}
		} else {
			DataLogger.log(k, Level.INFO, this, "5Sec router not found, sending cancel", msgId,
					serviceKey.getName());

			// Sending down bad news to HMDS
			getApi().getHmdsClient().getDispatcher().sendCancel(msgId.intValue(), serviceKey);
		}
		
		// Check for a second message on the same buffer
		int extraDataSize = rawData.length - headerSize - payloadSize;
		// Example: a 30-byte buffer with payload length 12 uses 21 bytes, so the last 9 are copied
		// out and returned; a buffer consumed exactly returns null.
		if (extraDataSize > 0) {
			unprocessedData = new byte[extraDataSize];
			System.arraycopy(rawData, headerSize + payloadSize, unprocessedData, 0, extraDataSize);
		}
		return unprocessedData;
	}
}
