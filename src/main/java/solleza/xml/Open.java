package solleza.xml;

/**
 * Event marking the open of a trading session, at its time.
 */
public class Open extends Event {
}
