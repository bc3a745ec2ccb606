/*
 * Builds a TagCheckBox that is made only from an ActionGroup key and adds nothing else.
 */
package trader.common.tag;

/**
 * A check box showing the translated text of a label key.
 */
public class TaggedCheckBox extends TagCheckBox {
    public TaggedCheckBox(ActionGroup key) { super(key); }
}
