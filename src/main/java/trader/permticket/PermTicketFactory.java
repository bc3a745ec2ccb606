package trader.permticket;

/**
 * Makes the persistent order ticket feature; ApplicationFactory registers it with its feature
 * tabs.
 */
public class PermTicketFactory implements PermTicket
{
}
