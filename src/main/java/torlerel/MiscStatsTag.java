/*
 * Decodes a binary misc-stats tick into the order's StatsRecord and publishes it, for stock and
 * index contracts only. parseTick fills a StatsMap from the bytes, copies the recognised
 * MiscStatsIds values into the record, mirrors the dividend into the contract's dividend ticks,
 * then publishes. flushStats flushes the same record.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.StatsMap;
import jclient.record.StatsRecord;

import jfix.SecType;

import jutils.Log;

public class MiscStatsTag extends AbstractTorleRelTag {

    @Override
    public boolean isSnapshotOnly() {
        return false;
    }

    public MiscStatsTag() {
        super(165, "Misc. Stats");
    }

    @Override
    public void flushStats(OrderDetails order, MarketDataType mdType) {
        StatsRecord record = getRecord(order, mdType);
        record.flush();
    }

    @Override
    public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId,
        MarketDataType mdType) {
        // The layout is big-endian: an int count N and N pairs of int id and int value, then an
        // int count M and M pairs of int id and float value. One entry of each kind makes 4+8+4+8
        // = 24 bytes.
        ByteArrayInputStream bais = new ByteArrayInputStream(tag);
        DataInputStream dis = new DataInputStream(bais);
        StatsMap statsMap = new StatsMap();
        try {
            int intMonkeys = dis.readInt();
            for (int i = 0; i < intMonkeys; i++) {
                int intMonkeyId = dis.readInt();
                int intValue = dis.readInt();
                statsMap.put(intMonkeyId, intValue);
            }
            intMonkeys = dis.readInt();
            for (int i = 0; i < intMonkeys; i++) {
                int floatMonkeyId = dis.readInt();
                float fltValue = dis.readFloat();
                statsMap.put(floatMonkeyId, fltValue);
            }
            // Only the ids tested below reach the record; any other id parsed above stays in the
            // local map.
            StatsRecord record = getRecord(order, mdType);
            if (statsMap.containsKey(MiscStatsIds.epsId)) {
                record.setEps(statsMap.getDouble(MiscStatsIds.epsId));
            }
            if (statsMap.containsKey(MiscStatsIds.sharesOutstandingId)) {
                record.setSharesOutstanding(statsMap
                    .getInt(MiscStatsIds.sharesOutstandingId));
            }
            if (statsMap.containsKey(MiscStatsIds.shortInterestId)) {
                record.setShortInterest(statsMap.getInt(MiscStatsIds.shortInterestId));
            }
            if (statsMap.containsKey(MiscStatsIds.avgVolumeId)) {
                record.setAvgVolume(statsMap.getInt(MiscStatsIds.avgVolumeId));
            }
            if (statsMap.containsKey(MiscStatsIds.floatId)) {
                record.setFloat(statsMap.getInt(MiscStatsIds.floatId));
            }
            if (statsMap.containsKey(MiscStatsIds.shortRatioId)) {
                record.setShortRatio(statsMap.getInt(MiscStatsIds.shortRatioId));
            }
            if (statsMap.containsKey(MiscStatsIds.dividendId)) {
                record.setDividend(statsMap.getInt(MiscStatsIds.dividendId));
                // and into the contract's dividend ticks, which the dividend columns read
                TickFilter dividends = order.getContract().getTickData().getDividendTick();
                dividends.setDividends(statsMap.getDouble(MiscStatsIds.dividendId));
                order.getContract().setDividendTicks(dividends);
            }
            if (statsMap.containsKey(MiscStatsIds.marketCapId)) {
                record.setMarketCap(statsMap.getInt(MiscStatsIds.marketCapId));
            }
            publish(order, mdType);
        } catch (IOException e) {
            Log.logMessage("Misc Stats parse error");
        }
        // This sits outside the try, so the order is released both on success and after a parse
        // error; -1 is returned either way.
        order.release();
        return -1;
    }

    @Override
    public boolean isValidFor(Contract2 c, OverrideValidityCheck override) {
        if (Contract2.isExcluded(c)) {
            return false;
        }
        // Only STK and IDX pass; every other security type gets no misc stats.
        return c.getSecType()==SecType.STK || (c.getSecType()==SecType.IDX);
    }
}
