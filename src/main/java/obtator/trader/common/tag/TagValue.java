/*
 * A LocalizedTag built from a key, adding nothing of its own.
 */
package obtator.trader.common.tag;

/**
 * A label key given as an argument to a formatted label; it is translated before it is put in.
 */
public class TagValue extends LocalizedTag {
    public TagValue(String key) { super(key); }
}
