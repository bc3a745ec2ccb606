package scanner.defaulttickers;

/**
 * The session's default tickers component (the tickers a new main screen page starts with, as the
 * scanner parameters give them); the component provider makes one per session.
 */
public class DefaultTickers {
}
