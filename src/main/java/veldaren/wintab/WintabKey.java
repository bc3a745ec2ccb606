/*
 * Key for a kind of tab content, equal and hashed by its id string, so it can index maps.
 */
package veldaren.wintab;

/**
 * Names a kind of window tab content, so factories can make contexts for it.
 */
public final class WintabKey {
    private final String id;

    /**
     * The id must not be null: equals and hashCode call methods on it.
     */
    public WintabKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WintabKey && ((WintabKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
