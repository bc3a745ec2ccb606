package solleza.xml;

/**
 * Event marking a period the server holds no data for, starting at its time.
 */
public class Gap extends Event {
}
