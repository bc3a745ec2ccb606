/*
 * Pairs a request's info with an expiry value given at construction; neither field changes
 * afterwards.
 */
package solleza.delayed;

import solleza.xml.RequestInfo;

public class ExpiringResult {
  final private RequestInfo result;
  final private long expiry;

  public boolean isExpired() {
    return expiry > 0;
  }

  public long getExpiry() {
    return expiry;
  }

  public ExpiringResult(RequestInfo result, int expiry) {
    this.result = result;
    this.expiry = expiry;
  }
}
