/*
 * Builds a TagButton and adds no behaviour; both constructors pass their argument straight
 * through.
 */
package trader.common.tag;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A button showing the translated text of a label key.
 */
public class TaggedButton extends TagButton {
    public TaggedButton(LocalizedTag key) { super(key); }

    public TaggedButton(String key) { super(key); }
}
