/*
 * Manages a market-data server connection from login through authentication to application launch,
 * and decides how to recover after a disconnect. startLogin picks a target and a delay, taken from
 * the hot-backup PeerSelector when that feature is on and otherwise from the ConnectionThrottle,
 * and then starts a LoginThread. onConnected installs an AuthDispatcher as socket reader and sends
 * the connect request, and a successful authentication leads to onAuthenticated and
 * launchApplication. onDisconnect classifies the reason, shows a message and schedules a
 * ReconnectTask kept in pendingTask, which close and shutdownIfAborted may interrupt. Many
 * state-changing methods synchronize on the instance, while the connection id counter uses the
 * class lock. Static helpers move ports between the plain and SSL members of three fixed port
 * pairs.
 */
package obtator.jconnection;

import java.awt.Window;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;

import javax.swing.JOptionPane;

import obtator.download.DownloadManager;
import obtator.download.util.FileStatus;
import obtator.iserver.ServerRuntime;
import obtator.teltelio.AuthDispatcher;
import obtator.teltelio.AuthTimeoutMonitor;
import obtator.teltelio.AuthenticationCallback;
import obtator.teltelio.AuthenticationHandler;
import obtator.teltelio.Authenticator;
import obtator.teltelio.BasicAuthenticator;
import obtator.teltelio.DialogUtils;
import obtator.jclient.context.IApplicationContext;
import obtator.jclient.login.LoginSession;
import obtator.belvalio.SettingsHolder;
import obtator.belvalio.SettingsStore;
import obtator.jutils.AppLogger;
import obtator.jutils.DebugFlags;
import obtator.jutils.ErrorDialog;
import obtator.jutils.TaskScheduler;
import obtator.trader.common.tag.LocalizedTag;
import obtator.trader.common.url.RegionUtility;
import obtator.trader.common.url.SecureDefaults;

public class ServerConnection extends AbstractConnection {

	public static final int MILLIS_PER_SECOND = 1000;

	/**
	 * Returned by getInitialWaitInterval, so the ConnectionThrottle built in the constructor
	 * starts with a 5000 ms wait.
	 */
	private static final int TIMEOUT_MS = 5 * MILLIS_PER_SECOND;

	/**
	 * Close delay.
	 */
	private static final int CLOSE_DELAY_MS = 100;

	/**
	 * Used as a reconnect delay
	 */
	private static final int RECONNECT_DELAY_MS = MILLIS_PER_SECOND / 2;

	/**
	 * Message for server-side causes: a broken socket, a failed authorization, an unexpected
	 * reason, or an authentication timeout that the dispatcher did not flag as failed.
	 */
	private static final LocalizedTag SERVER_ERROR_TAG = new LocalizedTag("Server_error");
	private static final LocalizedTag NETWORK_ERROR_TAG = new LocalizedTag("Network_error");

	/**
	 * Reset to PRELOGON both in onConnected and right before the application is launched.
	 */
	private LogonState logonState = LogonState.PRELOGON;
	private LogonListener logonListener = new LogonListener(this);
	/**
	 * Only consulted for the login delay when hot backup is off. Otherwise PeerSelector supplies
	 * the delays.
	 */
	private final ConnectionThrottle heartbeat;
	private ConnectionConfig2 settings;


	private static final int PORT_PAIR_1_SSL = 4001;
	public static final int PORT_PAIR_1 = 4000;

	private static final int PORT_PAIR_2 = 4040;
	private static final int PORT_PAIR_2_SSL = 4041;
	private static final int PORT_PAIR_3 = 4080;
	private static final int PORT_PAIR_3_SSL = 4081;
	/**
	 * Each entry pairs a plain port with its SSL port. adjustSslPort, findPortPair, isPortPairPort
	 * and withSslPort only recognise the ports listed here, and anything else is left as it is.
	 */
	private static final PortPair[] PORT_PAIRS = {
		new PortPair(PORT_PAIR_1, PORT_PAIR_1_SSL),
		new PortPair(PORT_PAIR_2, PORT_PAIR_2_SSL),
		new PortPair(PORT_PAIR_3, PORT_PAIR_3_SSL),
	};

	private final Authenticator authenticator;
	private obtator.jclient.login.LoginInfo loginInfo;
	/**
	 * Shared by every instance and read and incremented under the ServerConnection.class lock in
	 * onConnected, so ids start at 1 and are unique within the process.
	 */
	private static int nextConnectionId = 1;
	private int connectionId;
	/**
	 * Static flag that is set once launchApplication has run. It is never cleared here, and
	 * shutdownIfAborted reads it to choose between disconnecting and exiting.
	 */
	private static boolean userStartAborted = false;
	private String logonUser;
	private ApplicationLauncher applicationLauncher;
	private boolean loggedIn; // true after Authentication succeeded
	private ChartContext handler;
	/**
	 * Reconnect task scheduled by onDisconnect. close and shutdownIfAborted interrupt it, while
	 * startLogin only drops the reference without interrupting it.
	 */
	private TaskScheduler pendingTask;
	/**
	 * True from launchApplication until the next startLogin. While it is set, shutdownIfAborted
	 * exits the process instead of disconnecting.
	 */
	private boolean fixLogonPending;
	private long elapsedTime;
	protected long sessionTimestamp = 0;
	/**
	 * Read once per instance when the object is built, and later passed to startPing after a
	 * launch.
	 */
	private int pingInterval = readPingInterval();
	/**
	 * Set after a by-design disconnect that settings allow to retry. The next hot-backup reconnect
	 * after a broken socket then waits RECONNECT_DELAY_MS instead of asking PeerSelector.
	 */
	private boolean competitionDialogShown;

	public LogonState getLogonState() {
		return logonState;
	}

	public ConnectionThrottle getHeartbeat() {
		return heartbeat;
	}

	/**
	 * The connection config for a server: a copy of it, with the SSL choice stored for the
	 * settings (Logon/UseSSL) applied when there is one.
	 */
	public static ConnectionConfig create(ConnectionConfig server) {
		ConnectionConfig config = server.copy();
		Boolean secure = SettingsStore.getSecureOverride(config);
		if (secure != null) {
			config.setSsl(secure.booleanValue());
		}
		return config;
	}

	public ConnectionConfig2 getSettings() {
		return settings;
	}

	/**
	 * Returns the same ConnectionConfig2 as getSettings, which is the object passed to the
	 * constructor.
	 */
	public ConnectionConfig2 getConfig() {
		return settings;
	}

	public String getLogonUser() {
		return logonUser;
	}

	public obtator.jclient.login.LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public int getConnectionId() {
		return connectionId;
	}

	public ApplicationLauncher getApplicationLauncher() {
		return applicationLauncher;
	}

	public int getPingInterval() {
		return pingInterval;
	}

	public long getSessionTimestamp() {
		return sessionTimestamp;
	}

	private PeerSelector peerSelector;

	public PeerSelector getPeerSelector() {
		return peerSelector;
	}

	public Authenticator getAuthenticator() {
		return authenticator;
	}

	public AuthenticationCallback getLogonListener() {
		return logonListener;
	}

	@Override
	public AuthenticationHandler.AuthenticationType getAuthenticationType()
	{
		return AuthenticationHandler.AuthenticationType.MARKET_DATA_CONNECTION;
	}




	public void setLogonState(LogonState logonState) {
		this.logonState = logonState;
	}

	public void setLogonUser(String logonUser) {
		this.logonUser = logonUser;
	}

	public void setSessionTimestamp(long sessionTimestamp) {
		this.sessionTimestamp = sessionTimestamp;
	}

	/**
	 * Order matters here. settings must be assigned before the authenticator choice reads it, and
	 * logonListener is already built by its field initializer. peerSelector stays null unless hot
	 * backup is on, which is why requestPing and applyPort check for null.
	 */
	public ServerConnection(ConnectionConfig2 connectionConfig2) {

		super(connectionConfig2.getLoginSession().getInitialConfig());

		// Applies the session's SSL flag and moves the port to the matching member of its pair
		// before any peer or throttle is set up.
		if (connectionConfig2.useSessionConfig()) {
			applySessionConfig(connectionConfig2.getLoginSession());
		}

		if (connectionConfig2.getHotBackupConfig().on()) {

			LoginSession loginSession = connectionConfig2.getLoginSession();

			peerSelector = new PeerSelector();
			// The selector is configured with a copy of the current config, and the login session
			// is told about it so it can share the same selector.
			peerSelector.configure(getCurrentConfig().copy(), connectionConfig2.getHotBackupConfig());
			loginSession.setPeerSelector(peerSelector);
		}

		heartbeat = new ConnectionThrottle(connectionConfig2.getLoginSession(), getInitialWaitInterval());

		this.settings = connectionConfig2;
		// AuthTimeoutMonitor is used only when hot backup is on and the strategy is AUTH_TIMEOUT.
		// Every other combination gets a BasicAuthenticator driven by the listener's timeout
		// callback.
		authenticator = (settings.getHotBackupConfig().on() && settings.getAuthTimeoutStrategy() == AuthTimeoutStartegy.AUTH_TIMEOUT)
				? new AuthTimeoutMonitor(logonListener)
				: new BasicAuthenticator(logonListener.getTimeoutCallback());
		authenticator.addListener(new AuthListenerAdapter(this));
	}


	/**
	 * Creates a single handler lazily through its constructor that takes a ServerConnection, and
	 * keeps it for later calls. A later call with another class casts the stored handler, and
	 * Class.cast throws ClassCastException when it is not an instance of that class. If
	 * construction fails, the error is logged, handler stays null, null is returned and the next
	 * call tries again.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ChartContext> T getOrCreateHandler(Class<T> handlerClass) {
		if (handler == null) {
			try {
				Constructor<T> constructor = handlerClass.getDeclaredConstructor(ServerConnection.class);
				constructor.setAccessible(true);
				handler = constructor.newInstance(this);
			} catch (Exception e) {
				AppLogger.error("Unable to instantiate class " + handlerClass.getName(), e);
			}
		}
		return handlerClass.cast(handler);
	}

	@Override
	public void close(boolean notify) {
		super.close(notify);
		// A scheduled reconnect survives close while reconnect is enabled. It is interrupted only
		// when reconnect is off. The task is read under the lock its writers hold.
		synchronized (this) {
			if (pendingTask == null) {
				return;
			}
			if (super.isReconnectEnabled()) {
				return;
			}
			pendingTask.interrupt();
			pendingTask = null;
		}
	}

	/**
	 * Checks logon complete
	 */
	private boolean isLoginReady() {
		// Ready means loginInfo exists and reports isReady. Verification is not checked here.
		if (loginInfo == null) {
			return false;
		}
		if (loginInfo.isReady()) {
			return true;
		}
		return false;
	}

	/**
	 * Checks logon failed
	 */
	private boolean isLoginFailed() {
		// Failed means a ready loginInfo that is not verified. A null or not-yet-ready loginInfo
		// counts as not failed.
		if (loginInfo == null) {
			return false;
		}
		if (loginInfo.isReady()) {
			return !loginInfo.isVerified();
		}
		return false;
	}


	/**
	 * A fresh login: neither redirect nor reconnect is pending, so with hot backup the peer
	 * attempts are reset and the delay is 0.
	 */
	public synchronized void connect(obtator.jclient.login.LoginInfo loginInfo) {
		startLogin(loginInfo, false, false);
	}

	/**
	 * Delay choice with hot backup: 0 for a fresh login after resetting attempts, the selector's
	 * redirect delay for a redirect, and 0 for a reconnect. Without hot backup, a slot is always
	 * reserved from the heartbeat throttle. If the connection is already up, the call returns
	 * early and the stored loginInfo is not replaced.
	 */
	public synchronized void startLogin(obtator.jclient.login.LoginInfo loginInfo, boolean redirectPending, boolean reconnectPending) {
		fixLogonPending = false;
		if (pendingTask != null)
			pendingTask = null;

		if (isConnected()) {
			AppLogger.warn("Can't start login thread, already connected");
			return;
		}

		this.loginInfo = loginInfo;
		int delay = 0;

		if (settings.getHotBackupConfig().on()) {
			if (!redirectPending && !reconnectPending) {
				peerSelector.resetAttempts();
			} else if (redirectPending) {
				delay = peerSelector.getRedirectDelay();
			}
			ConnectionConfig selectedPort = peerSelector.getCurrentPeer();
			// With hot backup, every login attempt goes to the selector's current peer, with the
			// port then matched to the SSL setting.
			setRedirectTarget(selectedPort.getHost(), selectedPort.getPort());
		} else {
			delay = getHeartbeat().reserveSlot();
		}

		AppLogger.info("Prelogin delay:" + delay);

		LoginThread loginThread = new LoginThread(settings, this, delay, redirectPending);
		loginThread.start();
	}


	/**
	 * Called from the super constructor path as well as for the heartbeat, so it returns a
	 * constant and depends on no instance fields.
	 */
	@Override
	protected int getInitialWaitInterval() {
		return TIMEOUT_MS;
	}

	/**
	 * Notifies the logon listener, proceeds to the authentication and then sets the user scope
	 * on sessions that support it.
	 */
	@Override
	public void onConnected() {

		LoginSession loginSession = settings.getLoginSession();

		// The session learns which server config actually connected before authentication begins.
		loginSession.setActiveConfig(getCurrentConfig());
		logonState = LogonState.PRELOGON;

		logonListener.onConnected();

		synchronized (ServerConnection.class) {
			connectionId = nextConnectionId++;
		}

		AppLogger.info("Authenticating");
		// Installs the AuthDispatcher as socket reader and sends the first request, so replies are
		// handled by the dispatcher from this point on.
		sendConnectRequest();


		// The user scope is derived from the connected config and applied only to sessions of type
		// ScopedLoginSession.
		IApplicationContext.UserScope userScope = RegionUtility.getUserScope(getCurrentConfig());

		if (loginSession instanceof obtator.jclient.login.ScopedLoginSession) {
			obtator.jclient.login.ScopedLoginSession scopedSession = (obtator.jclient.login.ScopedLoginSession) loginSession;
			scopedSession.setUserScope(userScope);
		}
	}

	/**
	 * Creates the dispatcher and prepares the authenticator - no actual writes are done here
	 */
	private AuthDispatcher createAuthDispatcher() {

		// The configured strategy applies only with hot backup. Otherwise RESPONSE_TIMEOUT is
		// always used.
		AuthTimeoutStartegy timeoutStartegy = !settings.getHotBackupConfig().on()
			? AuthTimeoutStartegy.RESPONSE_TIMEOUT
			: settings.getAuthTimeoutStrategy();
		AuthDispatcher dispatcher = new AuthDispatcher(this, logonListener, loginInfo, authenticator, timeoutStartegy);
		int waitInterval = peerSelector == null ? 0 : peerSelector.getAuthWaitInterval();

		// reset comes before setWaitInterval and start, so a wait interval or state left from an
		// earlier attempt does not carry over.
		authenticator.reset();
		authenticator.setWaitInterval(waitInterval);
		authenticator.start();

		// With the authenticator chosen in the constructor, this branch runs only for
		// AuthTimeoutMonitor. The wait is shown in whole seconds rounded up, for example 2500 ms
		// becomes 3.
		if (!(authenticator instanceof BasicAuthenticator)) {
			obtator.feature.welcome.WelcomeScreen.showProgress("AuthDispatcher", "connect");
			logonListener.setWaitSeconds((int) Math.ceil(waitInterval / 1000.0));
		}
		logonListener.startWaiting();

		setSocketReader(dispatcher);
		return dispatcher;
	}

	private void sendConnectRequest() {
		// The protocol name is set before the dispatcher is created and becomes the socket reader.
		setProtocolName("CCP");
		AuthDispatcher authDispatcher = createAuthDispatcher();
		AppLogger.info("Sending connect request");
		// After a login that completed but was not verified, the login request is sent instead of
		// the usual connect request.
		if (isLoginFailed()) {
			authDispatcher.sendLoginRequest();
		} else {
			authDispatcher.sendRequest(true, false);
		}
	}

	@Override
	public synchronized void onSocketClosed() {
		// The close handling is deferred by CLOSE_DELAY_MS on a scheduled task instead of running
		// inside this synchronized callback.
		TaskScheduler.schedule("ClosedSocket", CLOSE_DELAY_MS, new CloseSocketTask(this));
	}

	/**
	 * While an AuthDispatcher is the socket reader, it is told about each outgoing write before
	 * the bytes go out. The method is synchronized with login and disconnect handling.
	 */
	public final synchronized void send(byte[] bytes) throws IOException {
		SocketReaderThread socketReaderThread = getSocketReader();
		if (socketReaderThread instanceof AuthDispatcher) {
			((AuthDispatcher) getSocketReader()).onDataSent();
		}
		super.write(bytes);
	}

	public final synchronized void redirect(final String host, final int port) {
		if (!isConnected()) {
			AppLogger.warn("Can't redirect, not connected");
			return;
		}

		// The redirection reason is not reconnectable, so onDisconnect schedules nothing. With hot
		// backup it also skips onFinalDisconnect for this reason.
		disconnect(DisconnectReason.DISCONNECT_ON_REDIRECTION);

		// Also set the active port
		setRedirectTarget(host, port);

		if (settings.getHotBackupConfig().on())
			peerSelector.configure(getCurrentConfig(), settings.getHotBackupConfig());

		// A stored SSL choice for the new target wins. Without one, SecureDefaults.apply() runs.
		Boolean secure = SettingsStore.getSecureOverride(getCurrentConfig());
		if (secure != null) {
			setSecure(secure.booleanValue());
		} else {
			SecureDefaults.apply();
		}

		AppLogger.info("Redirecting to " + getCurrentConfig().describe());

		// redirectPending=true makes startLogin use the selector's redirect delay with hot backup,
		// or a throttle slot without it.
		startLogin(loginInfo, true, false);
	}

	/**
	 * The port set here may then be swapped to its pair partner. For example, when the current
	 * config has SSL on and reports port 4000, adjustSslPort moves it to 4001.
	 */
	private void setRedirectTarget(String host, int port) {
		setServerHost(host);
		setServerPort(port);
		adjustSslPort(getCurrentConfig());
	}

	private synchronized void onAuthenticated() {
		// Cleared on every authentication, so the shortened reconnect delay applies only to the
		// next hot-backup disconnect.
		competitionDialogShown = false;
		if (isConnected()) {
			authenticator.reset();
			// From now on DISCONNECT_AUTHORIZATION_FAILED counts as reconnectable in
			// isReconnectable.
			loggedIn = true;
			// the user's login becomes the current one (SettingsHolder.getProvider())
			SettingsHolder.setProvider(settings.getLoginSession());
			AppLogger.info("Authentication complete");
			// the peer and SSL choice of this logon go to the ini file (Communication, Logon)
			SettingsStore.saveLogon(getCurrentConfig());
			// With a UI, a download source and an incomplete file status, the file check runs
			// instead of an immediate launch, and this method returns without launching.
			FileStatus mobile = DownloadManager.getFileStatus();
			if (!ServerRuntime.getInstance().isHeadless()) {
				if (DownloadManager.getDownloadSource() != null) {
					if (mobile != null && !mobile.isComplete()) {
						runFileCheck();
						return;
					}
				}
			}
			launchApplication();
		} else {
			AppLogger.warn("Can't complete login, not connected");
		}
	}

	/**
	 * Hands the download source to a FileValidator bound to this connection. The launch itself is
	 * not started here.
	 */
	private void runFileCheck() {
		FileValidator fhelper = new FileValidator(this);
		fhelper.validate(DownloadManager.getDownloadSource());
	}

	/**
	 * Disconnects by design only when a launch has already happened in this process and no launch
	 * is pending since the last startLogin. In every other case it logs and exits with code 0.
	 * When disconnect returns null, the login is also marked inactive.
	 */
	public synchronized void shutdownIfAborted() {
		int exitCode = 0;
		if (!fixLogonPending && userStartAborted) {
			if (pendingTask != null) {
				pendingTask.interrupt();
				pendingTask = null;
			}

			if (disconnect(DisconnectReason.DISCONNECT_BY_DESIGN) != null) {
				return;
			}
			settings.setLoginActive(false);
			return;
		}

		AppLogger.info("Application start aborted by user");
		System.exit(exitCode);
	}

	/**
	 * The flags are set before the connected check, so even an early return leaves fixLogonPending
	 * and userStartAborted set. Missing files, a missing launcher feature or a launcher creation
	 * error each end the process with System.exit.
	 */
	private synchronized void launchApplication() {
		fixLogonPending = true;
		userStartAborted = true;
		if (!isConnected()) {
			AppLogger.warn("Can't start fixLogon, not connected");
			return;
		}

		FileStatus mobile = DownloadManager.getFileStatus();
		if (mobile != null && !mobile.isComplete()) {
			AppLogger.warn("Cannot start application, obtator is indicating not all needed files are available");

			PrintStream out = System.out;
			mobile.printMissing(out);
			settings.setStartupFailed(true);
			System.exit(1);
		}

		// The launcher is created once and reused by later launches on this connection.
		if (applicationLauncher == null) {
			try {
				TimeFlags twsLauncherFeature = FeatureFlags.find();
				if (twsLauncherFeature == null) {
					JOptionPane.showMessageDialog(null, "Unable to locate application files.");
					System.exit(1);
				}
				applicationLauncher = twsLauncherFeature.createLauncher();
			} catch (Exception e) {
				ErrorDialog.show(null, "Unable to launch application\n" + e.toString());
				System.exit(0);
			}
		}

		logonState = LogonState.PRELOGON;
		// When the launcher declines, the session is not started and no ping is scheduled.
		if (!applicationLauncher.launch(this, loginInfo))
			return;

		// A successful launch clears the previous user and timestamp before the session starts and
		// the ping begins.
		clearSession();
		logonUser = null;
		sessionTimestamp = 0;
		onSessionStarted();
		startPing(pingInterval, "CCPPing");
	}

	/**
	 * Only usable with hot backup, because peerSelector is null otherwise. The returned delay is
	 * the selector's wait before the next peer should be tried. The by-design disconnect is not
	 * reconnectable, so onDisconnect schedules no retry of its own.
	 */
	public synchronized int switchToNextPeer() {
		if (isConnected()) {
			disconnectWith(new DisconnectEvent(getCurrentConfig(), DisconnectReason.DISCONNECT_BY_DESIGN, "Switch to next hot backup peer"));
		}
		int delay = peerSelector.nextPeerDelay(getCurrentConfig());
		ConnectionConfig selectedPort = peerSelector.getCurrentPeer();
		setRedirectTarget(selectedPort.getHost(), selectedPort.getPort());
		return delay;
	}


	public final synchronized void disconnectWithMessage(String error) {
		// With no connection there is nothing to disconnect, and only the login is marked
		// inactive.
		if (!isConnected()) {
			settings.setLoginActive(false);
			return;
		}

		settings.setErrorMessage(error);
		prepareDisconnect();
		// settings keep the marker text, while the disconnect event carries an empty message when
		// the marker was passed.
		error = (error == "SUPPRESS_MESSAGE_BOX") ? "" : error;
		disconnectWith(new DisconnectEvent(getCurrentConfig(), DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED, error));
	}

	/**
	 * Disconnects before settings handle the lockout. The authorization-failed reason can still
	 * trigger a reconnect when a login had succeeded.
	 */
	public synchronized void onLockout() {
		disconnect(DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED);
		settings.onLockout();
	}

	/**
	 * Broken socket, no auth response and no ping response are always retried. An authorization
	 * failure is retried only after a successful authentication, and every other reason, such as
	 * by design, redirection or site down, is not.
	 */
	private boolean isReconnectable(DisconnectReason reason) {
		if (reason == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET) {
			return true;
		}
		if (reason == DisconnectReason.NO_AUTH_RESPONSE) {
			return true;
		}
		if (reason == DisconnectReason.NO_PING_RESPONSE) {
			return true;
		}
		if (reason == DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED) {
			if (loggedIn)
				return true;
		}

		return false;
	}


	@Override
	public synchronized void onDisconnect(DisconnectEvent disconnectEvent) {
		// The authenticator is reset first, so no authentication timeout from this connection
		// fires during reconnect handling.
		authenticator.reset();

		// client failed authentication
		boolean authFailed = getSocketReader() instanceof AuthDispatcher && ((AuthDispatcher) getSocketReader()).isAuthFailed();
		super.onDisconnect(disconnectEvent);

		Window parent = DialogUtils.getDefaultParent();

		int delay = 0;
		// delay in seconds handed to the notifier, 0 when no reconnect is scheduled
		int reconnectSeconds = 0;
		// A reconnect needs both a reconnectable reason and reconnect enabled in the base class.
		boolean reconnect = isReconnectable(disconnectEvent.getReason()) && isReconnectEnabled();
		if (reconnect) {

			// A broken socket on the very first attempt before any login is handled silently. The
			// message box is suppressed, reconnectSeconds stays 0 and no reconnect task is
			// scheduled.
			if (!loggedIn && logonListener.isInitialAttempt() && disconnectEvent.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET) {
				settings.setErrorMessage("SUPPRESS_MESSAGE_BOX");
				reconnectSeconds = 0;
			} else {

				boolean showWelcome = settings.isUiVisible();

				if (showWelcome && obtator.feature.welcome.WelcomeScreen.current() == null) {
					obtator.feature.welcome.WelcomeScreen.open(getLoginInfo().getDisplayName());
				}

				// For HB logic expected reconnects
				if (settings.getHotBackupConfig().on()) {
					if (disconnectEvent != null && disconnectEvent.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET && settings.isRwModeSwitch()) {
						delay = RECONNECT_DELAY_MS;
						AppLogger.info("Expected reconnect due RW mode activation on mobile device");
					} else if (disconnectEvent != null && disconnectEvent.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET && competitionDialogShown) {
						delay = RECONNECT_DELAY_MS;
						AppLogger.info("Expected reconnect due competition dialog shown more than 30sec. Skipping HB logic");
					} else if (disconnectEvent == null) {
						delay = peerSelector.retryDelay(getCurrentConfig());
					} else if (disconnectEvent.getReason() == DisconnectReason.DISCONNECT_ON_SITE_DOWN || disconnectEvent.getReason() == DisconnectReason.NO_AUTH_RESPONSE) {
						delay = peerSelector.nextPeerDelay(getCurrentConfig());
					} else {
						delay = peerSelector.retryDelay(getCurrentConfig());
					}
					this.competitionDialogShown = false;
				} else {
					updateReconnectDelay();
					delay = getReconnectDelay();
				}

				// An authentication timeout uses the network message when the dispatcher flagged
				// the authentication as failed, and the server message otherwise. Either message
				// includes the retry count.
				if (disconnectEvent != null && disconnectEvent.getReason() == DisconnectReason.NO_AUTH_RESPONSE) {
					AppLogger.warn("Authentication timeout");
					String msgFormat = (authFailed ? NETWORK_ERROR_TAG : SERVER_ERROR_TAG).format(String.valueOf(settings.getRetryCount()));
					if (settings.isUiVisible()) {
						obtator.feature.welcome.WelcomeScreen.showMessage(msgFormat, "wait", "reconnect");
					}
					// Seconds are rounded up, so 500 ms reports 1; a reconnect at once reports 1 too, as 0
					// would tell the notifier that none is scheduled.
					reconnectSeconds = Math.max(1, (int)Math.ceil(delay / 1000.0));
				} else {
					LocalizedTag localizedTag;
					if (disconnectEvent.getReason() == DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET) {
						localizedTag = SERVER_ERROR_TAG;
					} else if (disconnectEvent.getReason() == DisconnectReason.DISCONNECT_AUTHORIZATION_FAILED) {
						localizedTag = SERVER_ERROR_TAG;
					} else if (disconnectEvent.getReason() == DisconnectReason.NO_PING_RESPONSE) {
						localizedTag = NETWORK_ERROR_TAG;
					} else {
						AppLogger.severe("Unexpected disconnect reason with reconnect:" + disconnectEvent);
						localizedTag = SERVER_ERROR_TAG;
					}
					if (settings.isUiVisible()) {
						String errorMessage = localizedTag.format(String.valueOf(settings.getRetryCount()));
						obtator.feature.welcome.WelcomeScreen.showMessage(errorMessage, "wait", "reconnect");
					}
					reconnectSeconds = Math.max(1, (int)Math.ceil(delay / 1000.0));
				}

				// The task is kept so that close, when reconnect is off, or shutdownIfAborted can
				// interrupt it.
				pendingTask = TaskScheduler.schedule("Reconnect", delay, new ReconnectTask(this));
			}
		} else {
			if (settings.getHotBackupConfig().on()) {
				reconnect = isDesignDisconnectRetry(disconnectEvent);
				// With hot backup, a disconnect that will not be retried ends the selector's
				// cycle. The exceptions are a by-design disconnect the settings allow to retry,
				// and a redirection.
				if (!reconnect && disconnectEvent.getReason() != DisconnectReason.DISCONNECT_ON_REDIRECTION) {
					peerSelector.onFinalDisconnect();
				}
				if (isDesignDisconnectRetry(disconnectEvent)) {
					if (disconnectEvent.getReason() == DisconnectReason.DISCONNECT_BY_DESIGN) {
						competitionDialogShown = true;
					}
				}
			}
		}

		// The notifier runs on the UI event queue when there is a UI, and directly on this thread
		// when headless.
		DisconnectNotifier notifier = new DisconnectNotifier(this, reconnectSeconds, parent);
		if (!ServerRuntime.getInstance().isHeadless())
			DebugFlags.invokeLater(notifier);
		else
			notifier.run();
	}

	/**
	 * The site-down reason is not reconnectable, so with hot backup this ends in
	 * onFinalDisconnect. The user name is replaced after the disconnect has been handled.
	 */
	public void onSiteDown() {
		disconnect(DisconnectReason.DISCONNECT_ON_SITE_DOWN);
		setLogonUser("SITE DOWN");
	}


	@Override
	public void handleDisconnectEvent(DisconnectEvent errors) {
		settings.reportDisconnect(errors);
	}


	@Override
	public long getElapsedTime() {
		return elapsedTime;
	}

	/**
	 * Accumulates with no upper bound and is reported by getElapsedTime.
	 */
	public void addElapsedTime(int time) {
		this.elapsedTime += time;
	}


	/**
	 * Has an effect only when hot backup is on and a selector exists.
	 */
	public void requestPing() {
		if (peerSelector == null)
			return;
		if (!settings.getHotBackupConfig().on())
			return;

		peerSelector.ping();
	}


	/**
	 * Points the next connection at the given host and port, with the port matched to SSL, and
	 * reconfigures the selector around it. It does nothing without hot backup.
	 */
	public void applyPort(ConnectionConfig port) {
		if (peerSelector == null)
			return;
		if (!settings.getHotBackupConfig().on())
			return;

		setRedirectTarget(port.getHost(), port.getPort()); //Apply received port

		peerSelector.configure(getCurrentConfig(), settings.getHotBackupConfig());

		AppLogger.info("Forced Next connection to " + getCurrentConfig().describe());

	}

	@Override
	public void shutdownApplication() {
		// Nothing to shut down before a launcher has been created.
		if (applicationLauncher == null)
			return;

		applicationLauncher.shutdown();
	}

	/**
	 * Uses the broken-socket reason, so recovery follows the same reconnect path as a real socket
	 * loss.
	 */
	public synchronized void simulateDisconnect() {
		AppLogger.warn("Simulating disconnect");
		disconnectWith(new DisconnectEvent(getCurrentConfig(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, "hotkey"));
	}

	/**
	 * The default is 1000. Only developer builds read an override from the communication/ping
	 * setting.
	 */
	public static int readPingInterval() {
		int interval = 1000;
		if (AppLogger.isDevBuild()) {
			interval = new SettingsStore().getInt("communication", "ping", interval);
		}

		return interval;
	}

	private boolean isDesignDisconnectRetry(DisconnectEvent disconnectEvent) {
		// Disconnected by design and the settings allow a reconnect
		return disconnectEvent.getReason() == DisconnectReason.DISCONNECT_BY_DESIGN && settings.isReconnectAllowed();
	}

	private void applySessionConfig(LoginSession loginSession) {
		ConnectionConfig config = loginSession.getInitialConfig();
		setSslEnabled(config.isSsl());
		adjustSslPort(config);
	}

	/**
	 * SSL is taken to be in use when the current port is one of the SSL ports in PORT_PAIRS. For
	 * example, port 4040 with an SSL config becomes 4041, and 4041 with a non-SSL config becomes
	 * 4040. A port outside the table, such as 443, finds no pair, so a warning is logged and the
	 * port is unchanged.
	 */
	private void adjustSslPort(ConnectionConfig connectionConfig) {

		int currentPort = getCurrentConfig().getPort();
		boolean currentSslEnabled = isPortPairPort(currentPort);

		// if there is no change in the enabling of SSL do nothing more
		if (currentSslEnabled == connectionConfig.isSsl()) {
			return;
		}

		PortPair portPair = findPortPair(currentPort, currentSslEnabled);
		if (portPair == null) {
			AppLogger.warn("Failed to locate SSL port pair! Port:" + currentPort + " SSL:" + currentSslEnabled);
			return;
		}

		currentPort = currentSslEnabled ? portPair.getPort() : portPair.getSslPort();
		setServerPort(currentPort);
	}

	/**
	 * Looks the port up among the SSL ports when sslPort is true, and among the plain ports
	 * otherwise. It returns null when nothing matches.
	 */
	public static PortPair findPortPair(int port, boolean sslPort) {
		for (PortPair portPair : PORT_PAIRS) {
			if (sslPort && portPair.getSslPort() == port || !sslPort && portPair.getPort() == port) {
				return portPair;
			}
		}
		return null;
	}

	/**
	 * True only for the SSL member of a pair. For example, 4001 gives true, while 4000 and ports
	 * outside the table give false.
	 */
	public static boolean isPortPairPort(int port) {
		for (PortPair portPair : PORT_PAIRS) {
			if (portPair.getSslPort() == port) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A port that is the SSL member of a pair yields a copy with the plain partner port and SSL
	 * off, so 4081 becomes 4080. Any other config is returned as the same instance.
	 */
	public static ConnectionConfig withSslPort(ConnectionConfig connectionConfig) {
		ConnectionConfig result = connectionConfig;
		for (PortPair portPair : PORT_PAIRS) {
			if (portPair.getSslPort() == connectionConfig.getPort()) {
				result = connectionConfig.copy();
				result.setPort(portPair.getPort());
				result.setSsl(false);
				break;
			}
		}
		return result;
	}

	// Accessors used by the helper classes of this package
	static ConnectionConfig2 settingsOf(ServerConnection connection) {
		return connection.settings;
	}

	static void launchApplicationFor(ServerConnection connection) {
		connection.launchApplication();
	}

	static LogonListener logonListenerOf(ServerConnection connection) {
		return connection.logonListener;
	}

	static obtator.jclient.login.LoginInfo loginInfoOf(ServerConnection connection) {
		return connection.loginInfo;
	}

	static void authenticatedFor(ServerConnection connection) {
		connection.onAuthenticated();
	}

	static boolean loginReadyFor(ServerConnection connection) {
		return connection.isLoginReady();
	}
}
