package jtable.inline;

/**
 * The model of the rows a table edits in place (inline), made by the table's createInlineModel;
 * a table without inline editing makes none (feature/activitymonitor/ui/ActivityMonitorTable).
 * No file reads a member of it yet.
 *
 * @param <R> the table's row type
 */
public interface InlineModel<R> {
}
