/*
 * Exposes the static helpers of jutils.StringUtil under this package; the class cannot be
 * instantiated.
 */
package obtator.jutils;

/**
 * The text helpers of jutils.StringUtil, under the name the connection code uses.
 */
public final class StringUtil extends jutils.StringUtil
{
	private StringUtil() {
	}
}
