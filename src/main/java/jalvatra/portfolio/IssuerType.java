package jalvatra.portfolio;

/**
 * Kinds of issuers of a contract.
 */
// guess: the kinds besides UNKNOWN
public enum IssuerType { UNKNOWN, GOVERNMENT, AGENCY, MUNICIPAL, CORPORATE }
