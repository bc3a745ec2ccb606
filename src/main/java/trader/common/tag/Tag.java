/*
 * Extends LocalizedTag with many names for the same two values: the key as stored (key, id,
 * getValue, getXmlName) and the translated text, read anew on every call. The suffix forms append
 * to the translated text, wrappedText surrounds it, and resolve and join pass their arguments to
 * format. describe and applyTo set a component's accessible name from a context and this tag's
 * text.
 */
package trader.common.tag;

import javax.swing.JComponent;

import obtator.trader.common.tag.LocalizedTag;

/**
 * A label key. The text is looked up through the translation tables each time it is read, so it
 * follows the current language; every text form below starts from that translated text.
 */
public class Tag extends LocalizedTag {
    /**
     * Shared tags for hints, templates and search; each still reads its translation on use.
     */
    public static final Tag INFO_HINT = new Tag("Info_hint");
    public static final Tag MORE_INFO = new Tag("More_info");
    public static final Tag MY_TEMPLATES = new Tag("My_templates");
    public static final Tag PREDEFINED_TEMPLATES = new Tag("Predefined_templates");
    public static final Tag SCANNER_TEMPLATES = new Tag("Scanner_templates");
    public static final Tag SEARCH = new Tag("Search");
    public static final Tag TEMPLATE_LIBRARY = new Tag("Template_library");

    public Tag(String key) { super(key); }

    public String key() { return getKey(); }

    public String id() { return getKey(); }

    public String getText() { return getTranslated(); }

    public String text() { return getTranslated(); }

    public String get() { return getTranslated(); }

    public String label() { return getTranslated(); }

    public String getLabel() { return getTranslated(); }

    public String getName() { return getTranslated(); }

    public String getDescription() { return getTranslated(); }

    public String getToolTip() { return getTranslated(); }

    /** The key, as it is written in settings files. */
    public String getValue() { return getKey(); }

    public String getXmlName() { return getKey(); }

    public String displayText() { return getTranslated(); }

    public String menuText() { return getTranslated(); }

    public String getShortText() { return getTranslated(); }

    public String shortText() { return getTranslated(); }

    public String getTextVariant() { return getTranslated(); }

    /**
     * Example: if the translated text is T, text(":") gives T followed by the colon; the suffix
     * itself is not translated.
     */
    public String text(String suffix) { return getTranslated() + suffix; }

    public String getText(String suffix) { return getTranslated() + suffix; }

    public String textWith(String suffix) { return getTranslated() + suffix; }

    public String textWithSuffix(String suffix) { return getTranslated() + suffix; }

    public String withSuffix(String suffix) { return getTranslated() + suffix; }

    public String decorate(String suffix) { return getTranslated() + suffix; }

    public String wrappedText(String prefix, String suffix) { return prefix + getTranslated() + suffix; }

    /**
     * Arguments fill the message's placeholders through format; join does exactly the same.
     */
    public String resolve(String ... args) { return format(args); }

    public String join(String ... args) { return format(args); }

    /** Names the component for assistive technology: the context text, then this tag's text. */
    public void describe(JComponent component, String context) {
        // Example: context "Order" and translated text T give the accessible name "Order T"; a
        // null context is joined as the word null.
        component.getAccessibleContext().setAccessibleName(context + " " + getTranslated());
    }

    /** As describe, with the context given as a label key. */
    public void applyTo(JComponent component, String contextKey) {
        // Both parts are translated: the context key is looked up through a throwaway Tag.
        describe(component, new Tag(contextKey).getTranslated());
    }

    /**
     * Returns the same object; ActionGroup narrows the return type.
     */
    public Tag tag() { return this; }
}
