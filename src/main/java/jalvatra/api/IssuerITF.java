/*
 * A read-only view in which each getter gives one fixed part of the issuer's identity.
 */
package jalvatra.api;

import jalvatra.portfolio.IssuerType;

/**
 * Who issued a contract (bonds).
 */
public interface IssuerITF {
    IssuerType getIssuerType();
    String getIssuerName();
    String getIssuerId();
}
