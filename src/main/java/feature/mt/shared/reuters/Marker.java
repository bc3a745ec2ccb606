/*
 * Holds an immutable marker with value equality over id, source and time, with a matching
 * hashCode, so equal markers behave alike in sets and maps.
 */
package feature.mt.shared.reuters;

/**
 * Where the client's news of a source stands: the id of the last item it has and that item's
 * time. A history request asks for what came after each marker.
 */
public class Marker {
    private final int id;
    private final String source;
    private final long time;

    public Marker(int id, String source, long time) {
        this.id = id;
        this.source = source;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Marker)) {
            return false;
        }
        Marker m = (Marker) o;
        // Objects.equals lets a null source equal only another null source.
        return id == m.id && time == m.time && java.util.Objects.equals(source, m.source);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, source, time);
    }

    @Override
    public String toString() {
        // Prints e.g. NEWS#42@1000 for source NEWS, id 42 and time 1000.
        return source + "#" + id + "@" + time;
    }
}
