/*
 * Callback through which the activity monitor's content changes reach listeners as
 * ContentChangeEvent objects.
 */
package feature.activitymonitor;

/** Told when the activity monitor's shown content or account changed. */
public interface ContentListener {
    void contentChanged(ContentChangeEvent event);
}
