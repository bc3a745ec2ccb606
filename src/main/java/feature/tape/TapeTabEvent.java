/*
 * A tab event that carries only a type. Listeners tell the events apart with getType.
 */
package feature.tape;

import veldaren.wintab.WinTabEvent;

/**
 * Something happened on a time and sales tab that its panel acts on.
 */
public class TapeTabEvent extends WinTabEvent {

    private static final long serialVersionUID = 1L;

    /** What happened. */
    public enum Type {
        /** The tape shows another contract or spread. */
        CONTRACT,
        /** The tape's configuration changed: its columns are built again. */
        CONFIGURATION,
        /**
         * Has no documented meaning beyond its name; the panel reacts to it by type alone.
         */
        TIME_ZONE,
        /** New data: the table is repainted. */
        DATA,
        /** The user asks for the column settings. */
        COLUMN_SETTINGS
    }

    /**
     * Fixed at construction; the constructor does not check it for null.
     */
    private final Type type;

    public TapeTabEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
