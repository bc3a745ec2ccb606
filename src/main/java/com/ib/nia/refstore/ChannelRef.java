/*
 * Names where a curve's values come from as a value compared by name, so new ChannelRef("Auto")
 * equals AUTO and hashes alike.
 */
package com.ib.nia.refstore;

/**
 * Where a curve's values come from: AUTO (fitted by the model from the market), MANUAL (set by
 * the user) or a named channel.
 */
public final class ChannelRef {

    public static final ChannelRef AUTO = new ChannelRef("Auto");
    public static final ChannelRef MANUAL = new ChannelRef("Manual");

    /**
     * Must not be null, since equals and hashCode call methods on it.
     */
    private final String name;

    public ChannelRef(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelRef && ((ChannelRef) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
