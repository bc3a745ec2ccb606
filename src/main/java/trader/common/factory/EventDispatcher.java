package trader.common.factory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.trader.common.DialogCallback;

/**
 * It notifies listeners when a certain event occurred
 */
public class EventDispatcher
{
	/**
	 * Copy-on-write, so a listener may add or remove listeners while runAll is iterating; the loop
	 * sees the list as it was when iteration began.
	 */
	private List<Runnable> listeners = new CopyOnWriteArrayList<>();
	
	/**
	 * Runs every registered listener; stops after the first one while the factory flag is set.
	 */
	public void runAll()
	{
    boolean flag = CoreFactory.flag;
    for(Runnable r : listeners) 
    {
      r.run();
      if (flag)
        break;
    }
	}
	
	/**
	 * Registers a listener.
	 * @return handle that removes the listener again when destroyed
	 */
	public DialogCallback addListener(Runnable r)
	{
		listeners.add(r);
		return new ListenerHandle(this, r);
	}
	
	public void removeListener(Runnable r)
	{
		listeners.remove(r);
	}
	
	/**
	 * Registers a listener whose task is handed to ArrayUtils.dispatch when it runs
	 */
	public DialogCallback addDispatched(Runnable r)
	{
	  // What gets registered is the DispatchTask wrapper, so the returned handle removes the
	  // wrapper and not r itself.
	  return addListener(new DispatchTask(this, r));
	}
}
