/*
 * Declares TagKey constants for the option panels; as an ActionGroup, a TagKey is accepted
 * wherever an ActionGroup key is expected.
 */
package trader.common.tag;

/**
 * A label key used by the option panels.
 */
public class TagKey extends ActionGroup {
    public static final TagKey POSITIVE_SPREAD = new TagKey("Positive_spread");
    public static final TagKey NEGATIVE_SPREAD = new TagKey("Negative_spread");

    public TagKey(String key) { super(key); }
}
