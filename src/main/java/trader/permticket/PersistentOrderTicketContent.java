package trader.permticket;

import belvalio.AbstractContent;

/**
 * Saved state of a persistent order ticket window; one of the kinds of content the settings file
 * may hold (ListOfContents lists them).
 */
public class PersistentOrderTicketContent extends AbstractContent
{
}
