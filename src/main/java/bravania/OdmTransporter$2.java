package bravania;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for the downloader threads.
 */
class OdmTransporter$2
  implements ThreadFactory
{
  final OdmTransporter transporter;

  OdmTransporter$2(OdmTransporter transporter)
  {
    this.transporter = transporter;
  }

  public Thread newThread(Runnable r)
  {
    // Daemon threads. The suffix comes from the same _access$008 call as the collector names.
    Thread ret = new Thread(r, "IA-OndemandService-Downloader-" + OdmTransporter._access$008());
    ret.setDaemon(true);
    return ret;
  }
}
