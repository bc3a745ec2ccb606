/*
 * A value object for a calendar query plus the static code that sends it and routes answers back.
 * send registers one message listener per connection, stores the pending request under a fresh id
 * and writes the message. onAnswer later looks the id up, removes it, and either reports the
 * refusal or delivers a ContentResult whose updater resends the request.
 */
package feature.calendars.content;

/**
 * What a calendar asks the server for: which calendar, for which period and region. send asks the
 * server (a user message of kind 6150: request id 6556, the calendar's code 6151, the period's date
 * yyyyMMdd 6152, the region's code 6153); the answer (same kind and id) lists one event a field
 * 6154 "symbol;name;start millis", or the refusal in 58, and goes to the sink.
 */
public class ContentRequest {

    /** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
    public static final int REQUEST = 6150;
    public static final int EVENT = 6154;

    /**
     * Ids start at 1 and grow with every send, resends included, so a retry waits under a new id.
     */
    private static final java.util.concurrent.atomic.AtomicInteger s_ids = new java.util.concurrent.atomic.AtomicInteger(1);
    /**
     * send adds entries and the first matching answer removes them; a request never answered stays
     * here.
     */
    private static final java.util.Map<String, CalendarDataRequest> s_pending = new java.util.concurrent.ConcurrentHashMap<>();
    private static jconnection.Connection s_listening;

    /** Asks the server for the calendar's events; the sink gets them (or the refusal). */
    public CalendarDataRequest send(ContentSink sink) {
        CalendarDataRequest request = new CalendarDataRequest(this, sink);
        send(request);
        return request;
    }

    /** Asks again for the events of the request (its later answers are merged into its rows). */
    private static void send(CalendarDataRequest request) {
        ContentRequest asked = request.getGroup();
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        jconnection.Connection connection = app == null ? null : app.getConnection();
        // Without an application or connection, the request fails at once with "not connected" and
        // nothing is stored.
        if (connection == null) {
            request.onError("not connected");
            return;
        }
        // The lock keeps the listener from being added twice to one connection; a new connection
        // gets its own listener.
        synchronized (ContentRequest.class) {
            if (s_listening != connection) {
                connection.addMessageListener("U" + REQUEST, ContentRequest::onAnswer);
                s_listening = connection;
            }
        }
        // The id is registered before the message is sent, so an answer cannot arrive before its
        // entry exists.
        String id = String.valueOf(s_ids.getAndIncrement());
        s_pending.put(id, request);
        app.send(new jfix.FixRequest() {
            @Override
            public void writeTo(StringBuffer buffer) {
                appendInt(buffer, 6040, REQUEST);
                appendString(buffer, 6556, id);
                appendString(buffer, 6151, asked.type.code());
                appendString(buffer, 6152, asked.period.getFormattedDate());
                appendString(buffer, 6153, asked.region.code());
            }
        });
    }

    private static void onAnswer(String line) {
        String id = null, error = null;
        java.util.List<String> events = new java.util.ArrayList<>();
        // Unknown tags are ignored, a repeated 6556 keeps the last value, and events keep their
        // order.
        for (jfix.FieldIterator fields = new jfix.FieldIterator(line); fields.hasNext(); ) {
            jfix.FixField field = fields.next();
            switch (field.getTag()) {
                case 6556 -> id = field.getValue();
                case EVENT -> events.add(field.getValue());
                case 58 -> error = field.getValue();
                default -> { }
            }
        }
        // An answer with no id, an unknown id or an id already answered is dropped.
        CalendarDataRequest request = id == null ? null : s_pending.remove(id);
        if (request == null) {
            return;
        }
        if (error != null) {
            request.onError(error);
            return;
        }
        ContentRequest asked = request.getGroup();
        java.util.List<feature.calendars.ui.CalendarItem> items = new java.util.ArrayList<>();
        for (String event : events) {
            // Each event needs at least three parts with a numeric third, or this throws;
            // "ABC;Alpha;1000" becomes row 1 starting at 1000 ms.
            String[] parts = event.split(";");
            feature.calendars.ui.CalendarItem item = new feature.calendars.ui.CalendarItem(items.size() + 1, parts[0], parts[1],
                    new feature.calendars.content.data.CalendarInfo(asked.getType(), feature.calendars.content.data.ItemCategory.PLAIN));
            item.setStartTime(Long.parseLong(parts[2]), feature.calendars.content.data.DateTimeType.TIME);
            items.add(item);
        }
        // The updater resends the same CalendarDataRequest, so its next answer arrives under a new
        // id.
        ContentResult result = new ContentResult(id, items, () -> send(request));
        request.onData(result);
        // setLoaded runs after onData, so a load callback the sink sets during onData runs right
        // away.
        result.setLoaded();
    }

    private final CalendarType type;
    private final CalendarPeriod period;
    private final CalendarRegion region;

    public ContentRequest(CalendarType type, CalendarPeriod period, CalendarRegion region) {
        this.type = type;
        this.period = period;
        this.region = region;
    }

    public CalendarType getType() {
        return type;
    }

    public CalendarPeriod getPeriod() {
        return period;
    }

    public CalendarRegion getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContentRequest)) {
            return false;
        }
        ContentRequest r = (ContentRequest) o;
        // Compares the three fields by reference; hashCode uses the same fields, so equal requests
        // hash alike.
        return type == r.type && period == r.period && region == r.region;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, period, region);
    }
}
