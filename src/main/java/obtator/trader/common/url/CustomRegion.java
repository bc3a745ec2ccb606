/*
 * A Region that matches every host: matchesHost returns true for any string.
 */
package obtator.trader.common.url;

final class CustomRegion extends Region {
    CustomRegion(String code, String displayName, String host, int port, String webHost) { super(code, displayName, host, port, webHost); }

    @Override
    public boolean matchesHost(String lsConfigHost) { return true; }

}
