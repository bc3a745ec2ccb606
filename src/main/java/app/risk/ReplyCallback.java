/*
 * Wraps a MessageListener as a reply handler tagged with a name, priority and request id drawn
 * from a static counter; each delivered message goes to the listener with that id while the
 * ArrayUtils lock is held.
 */
package app.risk;

import jclient.ClientApp;
import jclient.MessageListener;
import jclient.ReplyHandler;

import jutils.ArrayUtils;

public class ReplyCallback implements ReplyHandler
{
	private final String			name;
	private final MessageListener	target;
	private final int				priority;
	private final String			requestId;

	private static int	nextId	= 1;

	public String getName()
	{
		return name;
	}

	public int getPriority()
	{
		return priority;
	}

	public String getRequestId()
	{
		return requestId;
	}

	ReplyCallback(String name, MessageListener target, int priority)
	{
		this.name		= name;
		this.target		= target;
		this.priority	= priority;
		// The first callback gets id "1", the next "2", and so on.
		this.requestId	= "" + nextId++;
	}

	@Override
	public void deliver(String message, ClientApp client)
	{
		synchronized (ArrayUtils.getLock())
		{
			target.onMessage(requestId, message, client);
		}
	}
}
