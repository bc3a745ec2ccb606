/*
 * Runnable that posts one feature statistic using the reporter's cached SSO properties. Properties
 * that carry ERROR or lack URL are dropped from the cache. A successful post resets the retry
 * budget to 10. An unauthorized reply clears the cache and queues the report again while retries
 * remain.
 */
package app.risk;

import java.util.Properties;

import jutils.ArrayUtils;

class FeatureReportTask implements Runnable {

	final UsageReporter owner;
	final String featureId;
	final String featureVersion;

	FeatureReportTask(UsageReporter reporter, String featureId, String featureVersion) {

		this.owner = reporter;
		this.featureId = featureId;
		this.featureVersion = featureVersion;
	}

	@Override
	public void run() {
		Properties properties = UsageReporter.accessSsoProperties(this.owner);

		try {
			if (properties.containsKey("ERROR") || !properties.containsKey("URL")) {

				UsageReporter.storeSsoProperties(this.owner, null);

			} else {

				if (UsageReporter.postFeatureStatChecked(properties, this.featureId, this.featureVersion)) {

					UsageReporter.setRetriesLeft(this.owner, 10);
				}
			}
		} catch (UnauthorizedException e) {

			UsageReporter.storeSsoProperties(this.owner, null);

			// Retry a limited number of times after an unauthorized response
			if (UsageReporter.getRetriesLeft(this.owner) > 0) {

				UsageReporter.decrementRetriesLeft(this.owner);

				// Queues a new FeatureReportTask on the reporter's executor. Because the cache was
				// just cleared, that task requests fresh SSO properties first.
				this.owner.reportFeature(this.featureId, this.featureVersion);

			} else {
				ArrayUtils.warn("Max retry no is exceeded on unauthorized connection...");
			}
		}
	}
}
