package bravania;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for the notifier thread.
 */
class OdmTransporter$3
  implements ThreadFactory
{
  final OdmTransporter transporter;

  OdmTransporter$3(OdmTransporter transporter)
  {
    this.transporter = transporter;
  }

  public Thread newThread(Runnable r)
  {
    // Every thread from here gets this same name and is a daemon.
    Thread ret = new Thread(r, "IA-OndemandService-Notifier");
    ret.setDaemon(true);
    return ret;
  }
}
