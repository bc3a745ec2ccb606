/*
 * Exception for a failed feed fetch whose message is chosen from the cause's type, with the cause
 * kept for its stack trace.
 */
package feature.rss;

import com.sun.syndication.io.ParsingFeedException;

import java.io.IOException;
import java.net.UnknownHostException;

import ji18n.Language;

public class FeedFetchException extends Exception {
    public FeedFetchException(Exception e) {
      super(describeError(e), e);
    }

    private static String describeError(Exception e) {
    	final boolean b = RssManager.altFlow;
    	String errorString = e.getMessage();
    	// UnknownHostException is itself an IOException, so it must be tested before the general
    	// IOException case; any other exception keeps its own message.
    	boolean matches = e instanceof UnknownHostException;
      if (!b) {
        if (matches) {
          errorString = "Unknown Host: " + e.getMessage();
          return errorString;
        }
        matches = e instanceof ParsingFeedException;
      }
      if (!b) {
        if (matches) {
          errorString = Language.get("Feed_content_invalid");
          return errorString;
        }
        matches = e instanceof IOException;
      }
      if (matches) {
        errorString = Language.get("Feed_server_error");
      }
      return errorString;
    }
}
