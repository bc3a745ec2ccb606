package solleza;

/**
 * Base for historical data clients.
 */
public abstract class HmdsDataClientAdapter implements IHmdsDataClient {
}
