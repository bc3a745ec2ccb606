/*
 * Starts an authentication exchange by unpacking a config word into password, soft and token kinds
 * and logging them. A start is rejected when the initial token type is permanent but the soft kind
 * is not. Accepted starts go to the subclass's onAuthStarted. Rejections go through reportError to
 * the subclass's reportErrorWithCause, with no exception.
 */
package obtator.teltelio;

import java.io.Serializable;
import java.math.BigInteger;

import obtator.jutils.AppLogger;
import obtator.jutils.StringUtil;

public abstract class AuthProtocolHandler
{
    AuthenticationHandler.AuthenticationType getAuthenticationType() {
        return this.authenticationType;
    }
    
    protected AuthProtocolHandler(final AuthenticationHandler.AuthenticationType _type) {
        this.authenticationType = _type;
    }
    
    protected void handleAuthStart(final int n, final int n2, final BigInteger bigInteger, final CalendarEntry calendarEntry, final TokenType tokenType) {
        // config packs the password, soft and token kinds into one hex digit each
        final int n3 = n2 / 1 & 0xF;
        final int n4 = n2 / 16 & 0xF;
        final int n5 = n2 / 256 & 0xF;
        AppLogger.warn(StringUtil.concat(new Serializable[] { " NS_AUTH_START config=", n2, " version=", n, " pwd=", n3, " soft=", n4, " token=", n5, " initialTokenType=", tokenType, " authenticationType=", this.authenticationType, " identityHashcode=", System.identityHashCode(this) }));
        // The return skips onAuthStarted, so a rejected start only logs and reports the error.
        if (TokenType.isPermanent(tokenType) && !TokenType.isPermanent(n4)) {
            final String s = StringUtil.concat(new Serializable[] { "Soft token=", n4, " received instead of expected permanent for " + calendarEntry.getConnectionName() });
            AppLogger.error(s);
            this.reportError(s);
            return;
        }
        // Argument order is version, password kind, token kind, soft kind, which differs from the
        // order they were unpacked in.
        this.onAuthStarted(n, n3, n5, n4, bigInteger, calendarEntry);
    }
    
    protected void reportError(final String s) {
        this.reportErrorWithCause(s, null);
    }
    
    protected abstract void reportErrorWithCause(final String p0, final Exception p1);
    
    protected abstract void onAuthStarted(final int p0, final int p1, final int p2, final int p3, final BigInteger p4, final CalendarEntry p5);
    
    /**
     * Standalone run of the same unpacking on 520 that logs the three kinds; it touches no
     * handler.
     */
    public static void main(final String[] array) {
        final int n = 520;
        final int n2 = n & 0xF;
        final int n3 = n / 16 & 0xF;
        final int n4 = n / 256 & 0xF;
        AppLogger.info(StringUtil.concat(new Serializable[] { " config=", n, " pwd=", n2, " soft=", n3, ", token=", n4 }));
    }
    
    private final AuthenticationHandler.AuthenticationType authenticationType;
    public static final int PASSWORD_FLAG = 1;
    public static final int SOFT_FLAG = 16;
    public static final int TOKEN_FLAG = 256;
    protected static final int PASSWORD_TYPE = 4;
    protected static final int SOFT_TYPE = 4;
    protected static final int TOKEN_TYPE = 8;
}
