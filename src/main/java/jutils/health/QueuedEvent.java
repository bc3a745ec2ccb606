/*
 * Captures the given thread's stack at construction, alongside the thread and the event, and hands
 * out all three as they are.
 */
package jutils.health;

import java.awt.event.InvocationEvent;

/** An invocation event and the thread and stack it was posted from. */
class QueuedEvent{
  private final Thread thread;
  private final InvocationEvent event;
  private final StackTraceElement[] stack;

  QueuedEvent(final Thread aThread, final InvocationEvent aEvent){
    thread = aThread;
    event = aEvent;
    // The stack is taken here, so it shows the thread as it was at construction time.
    stack = aThread.getStackTrace();
  }

  Thread getThread(){
    return thread;
  }

  InvocationEvent getEvent(){
    return event;
  }

  StackTraceElement[] getStack(){
    return stack;
  }
}
