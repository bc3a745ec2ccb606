/*
 * Immutable wrapper around an int id, with equals and hashCode both based on the id alone, so tags
 * work as hash keys.
 */
package jclient;

/**
 * The client's tag of one market data subscription (a contract's or a generic tick's request):
 * the farm answers under its own reference, and the tags map the answers back. Equal ids make
 * equal tags.
 */
public final class RequestTag {
    private final int id;

    public RequestTag(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestTag && ((RequestTag) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id is the hash itself, which agrees with equals because equals compares ids only.
        return id;
    }

    @Override
    public String toString() {
        // For example, id 7 prints as tag7.
        return "tag" + id;
    }
}
