/*
 * Sends feature-usage statistics as form posts to a URL supplied by single sign-on, doing the
 * network work on one daemon executor thread. SSO properties are fetched lazily and cached in a
 * field shared by the queued tasks. An unauthorized reply clears that cache so the next task
 * authenticates again. reportFeature queues a post for any id and version. reportFeatureOnce
 * queues one only the first time a feature enters a synchronized set, and removes it again when
 * the post fails.
 */
package app.risk;

import feature.ssoserver.SsoAction;
import feature.ssoserver.SsoAuthenticator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import jclient.ClientApp;

import jfix.Result;

import jutils.ArrayUtils;

public class UsageReporter {
    /**
     * Pause between SSO requests that return no URL.
     */
    private static final int RETRY_WAIT_MS = 5000;
    private static final int MAX_RETRIES = 10;

    private Properties ssoProperties = null;
    private Set<IAUsageStatistics.IaFeature> reportedFeatures = null;
    /**
     * FeatureReportTask decrements this after each unauthorized reply and sets it back to 10 after
     * a successful post.
     */
    private int retriesLeft = MAX_RETRIES;

    /**
     * With one worker thread, queued reports run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new UsageThreadFactory(this));

    public UsageReporter() {
	    reportedFeatures = Collections.synchronizedSet(new HashSet<>());
    }

    public void reportFeature(String id, String version) {

	    executor.execute(new FeatureReportTask(this, id, version));
    }

    public void reportFeatureOnce(IAUsageStatistics.IaFeature feature) {

	    // add returns false for a feature already in the set, so a repeat call while the first
	    // post is pending or after it succeeded queues nothing.
	    if (reportedFeatures.add(feature)) {

		    executor.execute(new Runnable() {
			    public void run() {
				    Properties sso = getSsoProperties();

				    try {
					    if (!sendFeatureReport(sso, feature)) {

						    // remove from the HashSet so it will be re-reported the next time around
						    reportedFeatures.remove(feature);
					    }

				    } catch (UnauthorizedException e) {

					    // Dropping the cache makes the next report request new SSO properties.
					    ssoProperties = null;

					    reportedFeatures.remove(feature);
				    }
			    }
		    });
	    }
    }

    /**
     * Requests properties only when none are cached. While a response has no URL, it logs the
     * ERROR value, waits RETRY_WAIT_MS on this object's monitor and asks again. That is at most 11
     * more requests, 12 in total. The last response is cached even if it still has no URL.
     */
    private Properties getSsoProperties() {

	    if (ssoProperties == null) {

		    ssoProperties = requestSsoProperties(SsoAction.FEATURE_STAT);

		    int attempts = MAX_RETRIES + 1;

		    while (ssoProperties.getProperty("URL") == null && attempts > 0) {

			    ArrayUtils.log("SSO error (" + ssoProperties.getProperty("ERROR") + ")");

			    synchronized (this) {

				    try {
					    // An interrupt during the wait is only logged, and the loop keeps
					    // retrying.
					    wait(RETRY_WAIT_MS);
				    } catch (InterruptedException e) {
					    ArrayUtils.logError(e);
				    }
			    }

			    ssoProperties = requestSsoProperties(SsoAction.FEATURE_STAT);

			    attempts--;
		    }
	    }

	    return ssoProperties;
    }

    private static boolean sendFeatureReport(Properties sso, IAUsageStatistics.IaFeature feature) throws UnauthorizedException {
	    ArrayUtils.log("Report: " + feature);

	    return postFeatureStat(sso, feature.name(), feature.getVersionInfo());
    }

    private static final String ENCODING = "UTF-8";

    /**
     * Returns true only for HTTP 200 when the first body line is exactly OK. Other statuses and
     * bodies, malformed URLs and I/O errors are logged and give false. A 401 raises
     * UnauthorizedException.
     */
    private static boolean postFeatureStat(Properties sso, String feature, String version) throws UnauthorizedException {

	    boolean  result = false;

	    try {
		    URL url = new URL(sso.getProperty("URL"));

		    HttpURLConnection con = (HttpURLConnection)url.openConnection();
		    con.setRequestMethod("POST");

		    for (Map.Entry<Object, Object> entry : sso.entrySet()) {

		        // Make sure we don't set URL as a request property; it's used to open the connection
			    if (!"URL".equals(entry.getKey())) {

				    // Each SSO property other than URL is sent as a request header named by its
				    // key.
				    con.setRequestProperty(entry.getKey().toString(), entry.getValue().toString() );
			    }
		    }

		    con.setDoOutput(true);

		    // Create the form data to send as the POST body: account, version, feature
		    OutputStream stream = con.getOutputStream();

		    StringBuilder buf = new StringBuilder();
		    // Example: user name a and account 7 give account=a%2F7, because URLEncoder encodes
		    // the slash.
		    String account = ClientApp.instance().getUserName() + "/" + ClientApp.instance().getAccountNumber();
		    buf.append("account=").append(URLEncoder.encode(account, ENCODING));
		    buf.append("&tws_version=").append(URLEncoder.encode(Integer.toString(Result.twsVersion), ENCODING));
		    buf.append("&feature_id=").append(URLEncoder.encode(feature, ENCODING));
		    buf.append("&feature_version=").append(URLEncoder.encode(version, ENCODING));

		    stream.write(buf.toString().getBytes());
		    stream.flush();

		    // Get the response code
		    int status = con.getResponseCode();

		    if (status == HttpURLConnection.HTTP_OK) {

			    String response = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

			    if ("OK".equals(response)) {

				    result = true;

			    } else {
				    ArrayUtils.warn("Warning! FeatureStat server error: " + response);
			    }

		    } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {

			    throw new UnauthorizedException();

		    } else {
			    ArrayUtils.warn("Warning! FeatureStat server problem: " + con.getResponseCode() + " " + con.getResponseMessage());
		    }

		    con.disconnect();

	    } catch (MalformedURLException e) {

		    ArrayUtils.warn("Warning! FeatureStat URL problem: " + sso.getProperty("URL"));

	    } catch (IOException e) {

		    ArrayUtils.logException(e);
	    }

	    return result;
    }

    /**
     * Starts SSO authentication for the action, then blocks this thread until the handler clears
     * waitFlag. The handler receives the result object and this thread. Returns null instead of
     * the properties if the thread is interrupted while waiting.
     */
    private static Properties requestSsoProperties(SsoAction action) {

	    SsoAuthenticator authenticator = ClientApp.instance().getSsoService().getAuthenticator();
	    Thread       currentThread = Thread.currentThread();
	    Properties   result        = new Properties();
	    AtomicBoolean   waitFlag      = new AtomicBoolean(true);

	    authenticator.authenticateAction(action, new SsoResponseHandler(result, waitFlag, currentThread));

	    ArrayUtils.log("Waiting for SSO Authentication: " + action);

	    while (waitFlag.get()) {

		    // park can return without an unpark, so the flag is checked again on each loop.
		    LockSupport.park();

		    if (Thread.interrupted()) {

			    ArrayUtils.warn("Interrupted SSO Authentication: " + action);

			    result = null;

			    break;
		    }
	    }

	    if (result != null) {
		    ArrayUtils.log("SSO Authentication arrived: " + action + " " + result.stringPropertyNames());
	    }

	    return result;
    }

    // Accessors used by the report tasks
    static Properties accessSsoProperties(UsageReporter reporter) {
	    return reporter.getSsoProperties();
    }

    /**
     * Replaces the cached properties. Storing null makes the next getSsoProperties call request
     * new ones.
     */
    static Properties storeSsoProperties(UsageReporter reporter, Properties properties) {
	    reporter.ssoProperties = properties;
	    return properties;
    }

    static boolean postFeatureStatChecked(Properties sso, String feature, String version) throws UnauthorizedException {
	    return postFeatureStat(sso, feature, version);
    }

    static int setRetriesLeft(UsageReporter reporter, int retries) {
	    reporter.retriesLeft = retries;
	    return retries;
    }

    static int getRetriesLeft(UsageReporter reporter) {
	    return reporter.retriesLeft;
    }

    static int decrementRetriesLeft(UsageReporter reporter) {
	    // Returns the value before decrementing, e.g. 3 when the count goes from 3 to 2.
	    return reporter.retriesLeft--;
    }

    static Set getReportedFeatures(UsageReporter reporter) {
	    return reporter.reportedFeatures;
    }

    static boolean sendFeatureReportChecked(Properties sso, IAUsageStatistics.IaFeature feature) throws UnauthorizedException {
	    return sendFeatureReport(sso, feature);
    }
}
