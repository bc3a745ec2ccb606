package bravania;

class OdmTransporter$5
  implements Runnable
{
  final int id;
  final String url;
  final OdmTransporter transporter;

  /**
   * Tells the observers that request id has its URL ready.
   */
  public void run()
  {
    int count = OdmTransporter.toggleCount;
    Object[] oo;
    // The observers are copied under the transporter's lock, so the callbacks run without holding
    // it. The list is walked from last to first.
    synchronized (this.transporter)
    {
      oo = OdmTransporter._access$200(this.transporter).toArray();
    }
    for (int i = oo.length - 1; i >= 0; ) {
      ((OdmTransporterObserverITF)oo[i]).onURLReady(this.id, this.url);

      i--; if (count != 0) {
        break;
      }
    }
  } 

  OdmTransporter$5(OdmTransporter transporter, int id, String url) {
   this.transporter = transporter;
   this.id = id;
   this.url = url;
  }
 
}
