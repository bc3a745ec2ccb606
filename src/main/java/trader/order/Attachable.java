package trader.order;

/**
 * A source of attached orders (Account.isAutoEnabled): one that is a LegendOffsets attaches its
 * orders automatically only while it is enabled; any other always does.
 */
public interface Attachable
{
}
