package trader.permticket.flowline;

/**
 * Marks an order column that belongs to the flow line of a ticket: the attached-orders table of
 * the additional parameters (qmor OrderTable) leaves such a column out in derivative mode.
 */
public interface FlowlineColumn
{
}
