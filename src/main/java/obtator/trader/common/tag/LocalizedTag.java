/*
 * Wraps a translation key. getTranslated and toString return the key as translated by
 * ControlFlags.translate, and format fills the given strings into that text through
 * DebugFlags.format.
 */
package obtator.trader.common.tag;

import obtator.ji18n.ControlFlags;
import obtator.jutils.DebugFlags;

public class LocalizedTag {
    private final String key;
    /**
     * A counter shared with TagLabel, which reads and bumps it. This class never touches it.
     */
    public static int nestingCount;

    public String getKey() { return this.key; }

    public LocalizedTag(String key) { this.key = key; }

    public String getTranslated() { return ControlFlags.translate(this.key); }

    @Override
    public String toString() { return this.getTranslated(); }

    public String formatWith(LocalizedTag ... args) {
        // Each argument tag is translated in order, so args[i] becomes the i-th string passed to
        // format.
        String[] ar = new String[args.length];
        for (int i = 0; i < args.length; ++i)
            ar[i] = args[i].getTranslated();
        return this.format(ar);
    }

    public String format(String ... args) { return DebugFlags.format(this.getTranslated(), args); }

}
