/*
 * Pairs a text key with a page; getText looks the key up with Language.get on every call rather
 * than keeping the text.
 */
package jtoolbar;

import ji18n.Language;

import jclient.page.Page;

/**
 * An entry of a toolbar item's drop-down menu: a page with its own label.
 */
public class ToolbarSubItem {
    private final String textKey;
    private final Page page;

    public ToolbarSubItem(String textKey, Page page) {
        this.textKey = textKey;
        this.page = page;
    }

    public String getText() {
        return Language.get(textKey);
    }

    public Page getPage() {
        return page;
    }
}
