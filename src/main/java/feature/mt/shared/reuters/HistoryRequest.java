/*
 * Holds the markers given at construction and a growing list of properties; markers can be read
 * back by index, properties only through toString.
 */
package feature.mt.shared.reuters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.mt.shared.KeyValue;

/**
 * A request for the news that came after the client's markers, one marker per source; it carries
 * properties the answering side may add.
 */
public class HistoryRequest {
    private final List<Marker> markers;
    private final List<KeyValue> properties = new ArrayList<KeyValue>();

    public HistoryRequest(Marker... markers) {
        // Copies the varargs into its own ArrayList, so a later change to a passed array does not
        // reach the request; a null array throws.
        this.markers = new ArrayList<Marker>(Arrays.asList(markers));
    }

    public int size() {
        return markers.size();
    }

    public Marker getMarker(int index) {
        return markers.get(index);
    }

    public void addProperty(KeyValue property) {
        properties.add(property);
    }

    @Override
    public String toString() {
        // Prints e.g. HistoryRequest[NEWS#1@0][k=v] from the two lists' own toString forms.
        return "HistoryRequest" + markers + properties;
    }
}
