/*
 * Turns a text tick of key/value lines into ShortSaleStats on the order's StatsRecord and
 * publishes it. Requests use type "RTRSFND" keyed by ContractKeys, are not live-only and accept no
 * session type. The tag applies only to non-legacy contracts with trading data while short-sale
 * settings are enabled.
 */
package torlerel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jccp.MarketDataType;

import jclient.ContractKeys;
import jclient.ShortSaleStats;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.StatsRecord;

import jfix.SecType;

import jutils.Log;

public class MorningstarShortSaleStatsTag extends AbstractTorleRelTag {

    @Override
    public String getRequestType(Contract2 contract) {
        return "RTRSFND";
    }

    @Override
    public String getRequestKey(Contract2 contract) {
        return ContractKeys.toRequestKey(contract);
    }

    @Override
    public boolean isLiveOnly() {
        return false;
    }

    @Override
    public boolean acceptsSessionType(SecType session) {
		return false;
	}

	public MorningstarShortSaleStatsTag() {
		super(433, "MorningstarShSaleStats");
	}
	@Override
	public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType) {
		try {

			byte [] str = null;
            // The first four bytes are skipped and the rest is read as text. A 10-byte tag yields
            // 6 bytes, and a tag of 4 bytes or fewer yields none.
            if (tag.length>4) {
				str = new byte[tag.length-4];
				System.arraycopy(tag, 4, str, 0, tag.length-4);
			}else{
				str = new byte[0];
			}
			// No charset is given, so the bytes decode with the platform default.
			BufferedReader isr = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(str)));
			String nextLine;
			Map<String, Double> data = new HashMap<>();
			while((nextLine = isr.readLine()) != null){
				// All lines merge into one map, so a key repeated on a later line overwrites the
				// earlier value.
				data.putAll(parseLine(nextLine, "MorningstarShortSaleStatsTickTag"));
			}
    if (data.size() > 0) {
      ShortSaleStats stats;
      StatsRecord record = getRecord(order, mdType);
      stats = record.getStats();
      // The first tick with data builds the stats object, and later ticks update it in place. An
      // empty map publishes nothing.
      if (stats == null) {
        stats = new ShortSaleStats(data);
        record.setStats(stats);
      } else {
        stats.update(data);
      }
      publish(order, mdType);
                    }
		} catch (Exception e) {
			Log.logException("Invalid MorningstarShortSaleStatsTickTag tick for conID=" + conId, e);
		}
        return -1;
	}

	@Override
	public boolean isValidFor(Contract2 contract, OverrideValidityCheck override) {
        return (!Contract2.isLegacy(contract) && contract.hasTradingData() && getContext()
                .getFeatures()
                .getShortSaleSettings()
                .isEnabled());
	}
}
