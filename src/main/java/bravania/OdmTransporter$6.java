package bravania;

import obtator.jutils.DebugFlags;

class OdmTransporter$6
  implements Runnable
{
  final int id;
  final String reason;
  final OdmTransporter transporter;

  /**
   * Tells the observers that request id was rejected, with the reason.
   */
  public void run()
  {
    int count = OdmTransporter.toggleCount;
    Object[] oo;
    // The observers are copied under the lock so the callbacks run outside it. Changes to the list
    // during the pass do not affect it.
    synchronized (this.transporter)
    {
      oo = OdmTransporter._access$200(this.transporter).toArray();
    }
    for (int i = oo.length - 1; i >= 0; ) {
      ((OdmTransporterObserverITF)oo[i]).onRequestRejected(this.id, this.reason);

      i--; if (count != 0) {
        break;
      }
    }
    if (DebugFlags.toggled) {
      count++;
      OdmTransporter.toggleCount = count;
    }
  } 

  OdmTransporter$6(OdmTransporter transporter, int id, String reason) {
   this.transporter = transporter;
   this.id = id;
   this.reason = reason;
  }
 
}
