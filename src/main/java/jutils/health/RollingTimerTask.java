/*
 * Hands the current wall-clock time in milliseconds to the timer's addSample each time it runs.
 */
package jutils.health;

/**
 * Run by the rolling timer's worker once a period: records the wall clock time in the timer's
 * ring.
 */
class RollingTimerTask implements Runnable{
  private final RollingTimer timer;

  RollingTimerTask(final RollingTimer aTimer){
    timer = aTimer;
  }

  @Override
  public void run(){
    timer.addSample(System.currentTimeMillis());
  }
}
