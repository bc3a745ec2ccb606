package solleza.data;

/**
 * View of one quote item: a time value plus bid and ask prices.
 */
public interface ItemView {
    /** Returns true if the item holds valid values. */
    public boolean isValid();
    public long getTime2();
    public double getBid();
    public double getAsk();
}
