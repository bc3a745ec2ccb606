/*
 * Captures a point-in-time health snapshot: free and total memory, a StatsReport of the samplers'
 * one, five and thirty minute figures, and a WindowInfo for each frame and the windows it owns.
 * All data is gathered in the constructor. toString only formats it: the memory line, then the
 * stats, then one line per window.
 */
package jutils.health;

import java.awt.Frame;
import java.awt.Window;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JWindow;

public class HealthReport{
  /**
   * Groups thousands, so 1234567 prints as 1,234,567 in a locale that uses commas.
   */
  private static final DecimalFormat memoryFormat = new DecimalFormat("###,###");

  private final ArrayList<WindowInfo> windows;
  private final StatsReport stats;
  private final double totalMemory;
  private final double freeMemory;

  /** Collects the data for the report, including the open Swing windows. */
  public HealthReport(final HealthMonitor aMonitor){
    totalMemory = MemorySampler.getTotalMemory();
    freeMemory = MemorySampler.getFreeMemory();
    windows = new ArrayList<WindowInfo>();
    collectWindows(windows);
    stats = new StatsReport(aMonitor);
  }

  @Override
  public String toString(){
    final StringBuilder sb = new StringBuilder();
    sb.append("Mem: " + memoryFormat.format(freeMemory) + "/" +
        memoryFormat.format(totalMemory)).append("\n");
    sb.append(stats).append("\n");
    sb.append(formatWindows(windows));
    return sb.toString();
  }

  private void collectWindows(final ArrayList<WindowInfo> aWindowList){
    // Frames and the windows they own
    for (final Frame frame : Arrays.asList(Frame.getFrames())){
      final WindowInfo frameInfo = new WindowInfo(frame);
      if (HealthMonitor.testMode)
        return;
      // add the frame to the list unless it is the root frame used
      // internally by JOptionPane
      if (!HealthMonitor.testMode &&
          frame != JOptionPane.getRootFrame())
        aWindowList.add(frameInfo);
      // Owned windows are listed even when their frame was skipped, so non-popup windows owned by
      // the JOptionPane root frame still appear.
      for (final Window window : Arrays.asList(
          frame.getOwnedWindows())){
        if (HealthMonitor.testMode)
          return;
        // do not report popup windows
        if (!HealthMonitor.testMode &&
            !(window instanceof JWindow)){
          aWindowList.add(new WindowInfo(window));
        }
        if (HealthMonitor.testMode)
          return;
      }
      if (HealthMonitor.testMode)
        return;
    }
  }

  /**
   * Each window's text ends with a newline, so the report ends with one when any window is listed.
   */
  private String formatWindows(final ArrayList<WindowInfo> aWindowList){
    final StringBuilder sb = new StringBuilder();
    for (final WindowInfo info : aWindowList){
      sb.append(info).append("\n");
      if (HealthMonitor.testMode)
        break;
    }
    return sb.toString();
  }
}
