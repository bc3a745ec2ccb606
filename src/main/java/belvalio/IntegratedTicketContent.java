package belvalio;

/**
 * Saved state of an integrated order ticket; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class IntegratedTicketContent extends AbstractContent {
}
