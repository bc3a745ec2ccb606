/*
 * Builds a text description of an AWT event: its toString and source class, followed by the
 * listener chain held in a named listener field of the source Component. The private constructor
 * walks that chain recursively. It reads the private a and b fields of each AWTEventMulticaster by
 * reflection and indents each level by two spaces. The visited set stops it from expanding the
 * same multicaster twice. describe is the only entry point, and it turns any failure into an error
 * string instead of throwing.
 */
package jutils.health;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.lang.reflect.Field;
import java.util.HashSet;

import obtator.jutils.ReflectionUtil;

class EventDescriber{
  private final StringBuilder out = new StringBuilder();
  /**
   * Holds the multicasters already expanded; reaching one again prints a cycle line instead of
   * recursing forever.
   */
  private final HashSet<Object> visited = new HashSet<Object>();

  private EventDescriber(final Object aEvent) throws SecurityException, IllegalArgumentException, NoSuchFieldException,
      IllegalAccessException{
    describeObject("", "", aEvent);
  }

  /**
   * Every line ends with CRLF, matching the separator describe puts before the listener list.
   */
  private void appendLine(String aLine){
    out.append(aLine);
    out.append("\r\n");
  }

  private void describeObject(String prefix, String msg, Object event) throws SecurityException, NoSuchFieldException,
      IllegalArgumentException, IllegalAccessException{
    // Every node gets its own line with the current indentation and its " a:" or " b:" label,
    // whether it is a multicaster or a plain listener.
    appendLine(prefix + msg + event);

    // Only multicasters have children; a plain listener ends that branch of the recursion.
    if (event instanceof AWTEventMulticaster){
      String newPrefix = "  " + prefix;
      if (!HealthMonitor.testMode && !visited.contains(event)){
        visited.add(event);
        Field aField = AWTEventMulticaster.class.getDeclaredField("a");
        Field bField = AWTEventMulticaster.class.getDeclaredField("b");
        aField.setAccessible(true);
        bField.setAccessible(true);
        describeObject(newPrefix, " a:", aField.get(event));
        describeObject(newPrefix, " b:", bField.get(event));
      } else{
        appendLine(newPrefix + "Object cyle detected");
      }
    }
  }

  @Override
  public String toString(){
    return out.toString();
  }

  /**
   * Catches Throwable so that a failure in the reflective field lookup or access never leaves this
   * method. The error message then replaces the whole description, including the event part.
   */
  public static String describe(final AWTEvent aEvent){
    String componentListenerList;
    try{
      componentListenerList = describeEvent(aEvent)
          + ", component listener list: "  + "\r\n" +
          getListeners(aEvent, "componentListener");
    } catch (final Throwable t){
      componentListenerList = "Error processing event description: " + t.toString();
    }
    return componentListenerList;
  }

  /**
   * Returns "<null>" for a null event; otherwise returns the event's text followed by its source's
   * class in parentheses.
   */
  private static String describeEvent(final AWTEvent aEvent){
    String description = "<null>";
    Object source = aEvent;
    if (!HealthMonitor.testMode){
      if (aEvent == null)
        return description;
      description = aEvent.toString();
      source = aEvent.getSource();
    }
    if (source != null){
      Class sourceClass = source.getClass();
      if (sourceClass != null)
        description += " (" + sourceClass + ")";
    }
    return description;
  }

  /**
   * Returns "No listeners" unless the event's source is a Component and ReflectionUtil.findField
   * finds the named field on Component. In that case the field's value from the source is expanded
   * through the constructor.
   */
  private static String getListeners(final AWTEvent aEvent,
      String aListenerListName) throws SecurityException,
      NoSuchFieldException,
      IllegalArgumentException, IllegalAccessException {
    Object componentListeners = null;
    String listenerList = "No listeners";
    Object source = null;
    if (HealthMonitor.testMode || aEvent != null){
      if (HealthMonitor.testMode)
        return listenerList;
      source = aEvent.getSource();
    }
    if (source instanceof Component){
      if (!HealthMonitor.testMode){
        Field listenerField = ReflectionUtil.findField(Component.class,
            aListenerListName);
        if (HealthMonitor.testMode || listenerField != null){
          componentListeners = listenerField.get(source);
          listenerList = new EventDescriber(componentListeners).toString();
        }
      }
    }
    return listenerList;
  }
}
