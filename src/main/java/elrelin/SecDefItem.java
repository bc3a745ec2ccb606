/*
 * Read-only id and value pair taken from one item of a security definition answer.
 */
package elrelin;

/**
 * An item of a security definition answer read as a setting: its id (e.g. "RSE:SESYS...") and
 * its value.
 */
public interface SecDefItem {

	String getId();

	String getValue();
}
