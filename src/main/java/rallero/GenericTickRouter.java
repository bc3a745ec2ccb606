/*
 * Decodes the generic-tick field of a farm tick line. The field is split into "tickId:hexData"
 * entries, and each entry's tick id selects a decoder tag from a fixed table. The hex data is
 * turned into bytes and handed to that tag, which fills the contract's top-of-book records.
 * Entries with no colon or an unknown id are skipped.
 */
package rallero;

import java.util.HashMap;
import java.util.Map;

import jccp.MarketDataType;

import jclient.Contract2;

import torlerel.AbstractTorleRelTag;
import torlerel.MiscStatsTag;
import torlerel.MonetaryClosePriceTag;
import torlerel.MorningstarShortSaleStatsTag;
import torlerel.TopNewsTag;
import torlerel.WideNewsTag;

/**
 * Hands the generic ticks the market data farm sends with a contract's top of book to the tag
 * that decodes them (by the tag's tick id), which fills the contract's records.
 */
public final class GenericTickRouter {

	/**
	 * The field of a farm tick line holding its generic ticks: entries "tickId:hexData" separated by ','.
	 */
	// guess: no file of the tree names this field; the server stand-in uses the same value
	public static final int GENERIC_TICKS = 6047;

	/**
	 * The tags are keyed by their own getId, so if two tags shared an id, the later one in the
	 * static list would replace the earlier.
	 */
	private static final Map<Integer, AbstractTorleRelTag> s_tags = new HashMap<Integer, AbstractTorleRelTag>();

	static {
		for (AbstractTorleRelTag tag : new AbstractTorleRelTag[] { new MiscStatsTag(), new MonetaryClosePriceTag(),
				new MorningstarShortSaleStatsTag(), new TopNewsTag(), new WideNewsTag() }) {
			s_tags.put(tag.getId(), tag);
		}
	}

	private GenericTickRouter() {
	}

	/** Decodes each generic tick of the field (null: none) into the contract's top of book records. */
	public static void route(Contract2 contract, String ticks) {
		if (ticks == null) {
			return;
		}
		// A field such as "5:1a2b,7:ff" yields the two entries "5:1a2b" and "7:ff".
		for (String entry : ticks.split(",")) {
			int n = entry.indexOf(':');
			// An entry without ':' gets no tag. A non-numeric id before the colon makes
			// Integer.valueOf throw NumberFormatException, which ends the whole loop.
			AbstractTorleRelTag tag = n < 0 ? null : s_tags.get(Integer.valueOf(entry.substring(0, n)));
			if (tag != null) {
				// The tag's own id is passed back together with the contract's details and conid.
				// Every tick is decoded as TOP market data.
				tag.parseTick(tag.getId(), 0, fromHex(entry.substring(n + 1)), contract.getDetails(), contract.getConid(), MarketDataType.TOP);
			}
		}
	}

	private static byte[] fromHex(String hex) {
		// Two hex digits make one byte, so "1a2b" gives {0x1a, 0x2b}. With an odd length the last
		// digit is dropped, and a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
