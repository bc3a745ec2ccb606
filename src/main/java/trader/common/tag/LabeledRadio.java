/*
 * Radio button made from a key string; all behaviour is TagRadioButton's.
 */
package trader.common.tag;

/**
 * A radio button showing the translated text of a label key.
 */
public class LabeledRadio extends TagRadioButton {
    public LabeledRadio(String key) { super(key); }
}
