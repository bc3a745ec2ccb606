/*
 * Only two outcomes: the index data load succeeded or it failed.
 */
package index;

/**
 * How the loading of the index data ended.
 */
public enum IndexDataProcessor$STATUS
{
	SUCCESS,
	FAILURE
}
