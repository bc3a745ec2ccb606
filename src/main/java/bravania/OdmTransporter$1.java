package bravania;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for the task collector threads.
 */
class OdmTransporter$1
  implements ThreadFactory
{
  final OdmTransporter transporter;

  OdmTransporter$1(OdmTransporter transporter)
  {
    this.transporter = transporter;
  }

  public Thread newThread(Runnable r)
  {
    // Daemon threads, so they never keep the JVM alive. The name suffix comes from
    // OdmTransporter._access$008.
    Thread ret = new Thread(r, "IA-OndemandService-TaskCollector-" + OdmTransporter._access$008());
    ret.setDaemon(true);
    return ret;
  }
}
