/*
 * Because DecimalFormat is not thread-safe, each thread lazily gets its own default instance on
 * its first get.
 */
package feature.customspread;

import java.text.DecimalFormat;

/** One DecimalFormat per thread for TokenRenderer.formatDigits. */
class CtorMarker extends ThreadLocal<DecimalFormat> {

    @Override
    protected DecimalFormat initialValue() {
        return new DecimalFormat();
    }
}
