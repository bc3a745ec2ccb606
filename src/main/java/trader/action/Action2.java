/*
 * Builds trade actions named either by plain text or by an ActionGroup. The ActionGroup
 * constructors take the tag's text as the name and also as the tooltip. The text constructors
 * leave the tag null. DEFAULT_ACTION is one shared instance with a null name.
 */
package trader.action;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * A trade action named by a label key (or by a plain text), with an optional icon.
 */
public abstract class Action2 extends TradeAction {
    /** The action of a slot that has none assigned: it has no name and does nothing. */
    public static final Action2 DEFAULT_ACTION = new NoAction();

    private final ActionGroup tag;

    protected Action2(String name) { this(name, null); }

    protected Action2(String name, ButtonConfig config) {
        super(name, config);
        this.tag = null;
    }

    /**
     * The cast picks the String constructor; a bare null would be ambiguous between the String and
     * ActionGroup overloads.
     */
    protected Action2(ButtonConfig config) { this((String) null, config); }

    protected Action2(ActionGroup tag) { this(tag, null); }

    protected Action2(ActionGroup tag, ButtonConfig config) {
        // The tag's text is read before the field is set, so a null tag throws
        // NullPointerException here.
        super(tag.getText(), config);
        this.tag = tag;
        putValue(SHORT_DESCRIPTION, tag.getText());
    }

    /** The label key the action is named by, or null for an action named by plain text. */
    public ActionGroup getTag() { return this.tag; }

    /** Enables or disables the action (and so the menu items and buttons made from it). */
    public void setActionEnabled(boolean enabled) { setEnabled(enabled); }

    private static final class NoAction extends Action2 {
        /**
         * The (String) cast is needed for the same overload reason as the ButtonConfig
         * constructor.
         */
        NoAction() { super((String) null); }
    }
}
