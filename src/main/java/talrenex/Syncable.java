/*
 * Single method that pushes shared state out to every attached table.
 */
package talrenex;

/** Something that pushes its state (the shown columns) to every table attached to it. */
public interface Syncable {
	void syncTables();
}
