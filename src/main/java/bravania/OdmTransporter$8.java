package bravania;

class OdmTransporter$8
  implements Runnable
{
  final OnDemandQuery query;
  final OdmTransporter transporter;

  /**
   * Sends the query only in state OK. While Initializing, the query is queued and _access$400 is
   * called. In Failed or Stopped the query is dropped.
   */
  public void run()
  {
    OdmTransporter$State state = (OdmTransporter$State)OdmTransporter._access$300(this.transporter).get();
    if (OdmTransporter.toggleCount != 0)
      return;
    if (state != OdmTransporter$State.OK)
    {
      if (state == OdmTransporter$State.Initializing)
      {
        OdmTransporter._access$500(this.transporter).add(this.query);
        OdmTransporter._access$400(this.transporter);
      }
      return;
    }
    OdmTransporter._access$700(this.transporter, this.query);
  }

  OdmTransporter$8(OdmTransporter transporter, OnDemandQuery query) {
   this.transporter = transporter;
   this.query = query;
  }
 
}
