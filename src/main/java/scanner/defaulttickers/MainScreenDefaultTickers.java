package scanner.defaulttickers;

import jxmlable.DontObfuscate;

/**
 * The tickers the server suggests for a new main screen page; the scanner parameters hold them as
 * sent.
 */
public class MainScreenDefaultTickers implements DontObfuscate {
}
