/*
 * Holds, in a class that cannot be instantiated, the enum of reported features, whose
 * getVersionInfo reads the implementation version of this class's package.
 */
package app.risk;

/** The usage the risk analysis reports (UsageReporter sends each feature once, with its version). */
public final class IAUsageStatistics {
    private IAUsageStatistics() {
    }

    /**
     * The features reported. No caller names one yet, so none is listed (a feature is added here
     * with the first caller that reports it).
     */
    public enum IaFeature {
        ;

        /** The version text sent with the feature: the program's version, "" when unknown. */
        public String getVersionInfo() {
            // getPackage can return null, and a package whose manifest has no
            // Implementation-Version gives null; both cases end as the empty string.
            String v = IAUsageStatistics.class.getPackage() == null ? null : IAUsageStatistics.class.getPackage().getImplementationVersion();
            return v == null ? "" : v;
        }
    }
}
