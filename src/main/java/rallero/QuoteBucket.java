package rallero;

import java.util.ArrayList;

import jccp.MarketDataType;

/**
 * size and delayed are taken from the first entry only. Entries added later do not change them.
 */
public class QuoteBucket extends ArrayList<BuildFlags> {
    public static final int NO_INDEX = -1;

    private final double price;
    private final int size;
    private final boolean delayed;

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public QuoteBucket(double price, BuildFlags bucketEntry) {
        this.price = price;
        this.size = bucketEntry.getSize();
        this.delayed = bucketEntry.isDelayed();
        add(bucketEntry);
    }

    /**
     * Apply an update to each entry in the bucket.
     * @return the result of the last entry, or NO_INDEX if the bucket is empty
     */
    public int applyUpdate(int update, byte[] value, MarketDataType marketDataType) {
        boolean enabled = BuildFlags.enabled;
        int result = NO_INDEX;
        for (BuildFlags entry : this) {
            result = entry.update(update, price, value, marketDataType);
            if (enabled)
                break;
        }
        return result;
    }
}
