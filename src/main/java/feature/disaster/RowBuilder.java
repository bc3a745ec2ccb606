/*
 * Built with the site list, a site to skip and a listener. run probes the sites one by one on this
 * thread, calls onEndpointStatus after each and then calls onProbeResult once with every site that
 * was not available. The connection object seen at construction is compared with the current one
 * after the loop to set reconnected, which the listener can read on the instance it receives. An
 * interrupt, checked before each site, ends the run with onInterrupted and no result.
 */
package feature.disaster;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;

/**
 * The probe thread: connects to each monitored site in turn (host and port of its connection
 * settings), reports each site's status, then the sites that could not be reached. It notes
 * whether the session was reconnected while it probed, since the result is then not reliable.
 */
class RowBuilder extends ThreadNames {

  /** How long a site may take to accept the probe connection. */
  static final int CONNECT_TIMEOUT_MS = 5000;
  /** Delay before probing again when the session reconnected during a probe. */
  static final int RECONNECT_DELAY_MS = 60 * 1000;

  private final ConnectionConfig skipped;
  private final ConnectionConfig baseHost;
  private final List<ConnectionConfig> sites;
  private final ProbeListener listener;
  /**
   * Captured when the object is built, on the creating thread, not when run starts.
   */
  private final Object session = currentSession();
  /**
   * Volatile because run writes it on the probe thread while other threads may read it through
   * isReconnected.
   */
  private volatile boolean reconnected;

  /**
   * @param skipped a site not to probe (the one in use); null to probe all
   */
  RowBuilder(String name, ConnectionConfig skipped, ConnectionConfig baseHost, List<ConnectionConfig> sites,
             ProbeListener listener) {
    super(name);
    this.skipped = skipped;
    this.baseHost = baseHost;
    this.sites = sites;
    this.listener = listener;
    setDaemon(true);
  }

  private static Object currentSession() {
    return ClientApp.hasInstance() ? ClientApp.instance().getConnection() : null;
  }

  /** True while the client is connected; otherwise the message is logged. */
  static boolean isConnectionValid(String message) {
    // The checks short-circuit, so a missing app or connection counts as invalid without
    // isConnected being called.
    boolean valid = ClientApp.hasInstance() && ClientApp.instance().getConnection() != null
        && ClientApp.instance().getConnection().isConnected();
    if (!valid) {
      AppLogger.log(message);
    }
    return valid;
  }

  static int getReconnectDelay() {
    return RECONNECT_DELAY_MS;
  }

  boolean isReconnected() {
    return reconnected;
  }

  @Override
  public void run() {
    Map<ConnectionConfig, SiteStatus> unavailable = new HashMap<>();
    for (ConnectionConfig site : sites) {
      // Checked only before each site; a connect already under way runs until it succeeds, fails
      // or times out.
      if (isInterrupted()) {
        listener.onInterrupted();
        return;
      }
      if (site.equals(skipped)) {
        continue;
      }
      SiteStatus status = probe(site);
      listener.onEndpointStatus(site, status);
      if (status != SiteStatus.AVAILABLE) {
        unavailable.put(site, status);
      }
    }
    // Compared by identity: the same connection object means no reconnect, while any change, to or
    // from null included, sets the flag.
    reconnected = currentSession() != session;
    listener.onProbeResult(baseHost, unavailable, this);
  }

  private static SiteStatus probe(ConnectionConfig site) {
    try (Socket socket = new Socket()) {
      // Waits at most CONNECT_TIMEOUT_MS, that is 5 seconds, and try-with-resources closes the
      // socket right after it connects.
      socket.connect(new InetSocketAddress(site.getHost(), site.getPort()), CONNECT_TIMEOUT_MS);
      return SiteStatus.AVAILABLE;
    } catch (ConnectException e) {
      // A ConnectException, such as a refused connection, gives FAILED; a timeout or an unresolved
      // host is another IOException and gives UNREACHABLE.
      return SiteStatus.FAILED;
    } catch (IOException e) {
      return SiteStatus.UNREACHABLE;
    }
  }
}
