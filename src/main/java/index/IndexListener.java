/*
 * Callback that receives the conid text of an index whose members changed.
 */
package index;

/**
 * Told when the members of an index it listens to have been set or changed.
 */
public interface IndexListener
{
	void onMembersChanged( String indexConid);
}
