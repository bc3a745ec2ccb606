/*
 * Names portal pages as shared constants and turns a page plus a query into an address. The static
 * helpers build query strings such as ids=1,2. Every instance opener ends in open, which hands the
 * address to BrowserLauncher and logs an IOException instead of throwing it.
 */
package feature.ssoserver;

import java.io.IOException;
import java.util.Collection;
import java.util.StringJoiner;

import jutils.ArrayUtils;

import obtator.jutils.BrowserLauncher;

/**
 * A page of the account portal reached through single sign-on: each action names its page, and
 * opening it starts the browser at the portal address (system property "sso.url", by default a
 * portal on this machine) with the page and its request.
 */
public class SsoAction {

  /** The portal address when no setting names one. */
  static final String DEFAULT_URL = "http://localhost:8443/sso";

  public static final SsoAction SHARED = new SsoAction("fundamentals");
  public static final SsoAction LAUNCHER = new SsoAction("calendar");
  public static final SsoAction DISPATCHER = new SsoAction("links");
  public static final SsoAction INSTANCE = new SsoAction("logout");
  public static final SsoAction CHAT = new SsoAction("chat");
  public static final SsoAction sender = new SsoAction("mdsubscription");
  public static final SsoAction FEATURE_STAT = new SsoAction("featurestat");

  private final String page;

  /**
   * Package-private, so new pages are added as constants in this package.
   */
  SsoAction(String page) {
    this.page = page;
  }

  public String getPage() {
    return page;
  }

  /** The request for the given ids (or items, or symbols): "ids=" and the values joined by ','. */
  public static String createRequest(Collection<?> ids) {
    return join("ids", ids);
  }

  public static String buildUrl(Collection<?> ids) {
    // Identical to createRequest.
    return createRequest(ids);
  }

  public static String create(Collection<?> items) {
    return join("items", items);
  }

  public static String forSymbols(Collection<?> symbols) {
    return join("symbols", symbols);
  }

  private static String join(String name, Collection<?> values) {
    // A null or empty collection yields only the prefix, such as ids=; the collection [7, 9]
    // yields ids=7,9.
    StringJoiner joiner = new StringJoiner(",", name + "=", "");
    if (values != null) {
      for (Object value : values) {
        // String.valueOf writes a null element as the text null, so [1, null] gives ids=1,null.
        joiner.add(String.valueOf(value));
      }
    }
    return joiner.toString();
  }

  /** The portal address of this page with the request. */
  public String url(String request) {
    // The property is read on every call, so a change to it affects later addresses.
    String base = System.getProperty("sso.url", DEFAULT_URL);
    // A null or empty request adds no question mark; with base B, page chat and request ids=7 the
    // result is B/chat?ids=7.
    return base + "/" + page + (request == null || request.isEmpty() ? "" : "?" + request);
  }

  public void open(String request) {
    try {
      // Failures are logged and swallowed, so callers get no signal.
      BrowserLauncher.open(url(request));
    } catch (IOException e) {
      ArrayUtils.logException(e);
    }
  }

  /**
   * launch, dispatch and send all pass the request straight to open.
   */
  public void launch(String request) {
    open(request);
  }

  public void launch() {
    // No query, so this opens the bare page address.
    open(null);
  }

  public void dispatch(String request) {
    open(request);
  }

  public void send(String request) {
    open(request);
  }

  /** Ends the portal session of the token. */
  public void execute(String token) {
    // The token is appended unchanged; a null token becomes token=null.
    open("token=" + token);
  }

  @Override
  public String toString() {
    // Returns only the page, so CHAT prints as chat.
    return page;
  }
}
