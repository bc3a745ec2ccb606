package bravania;

class OdmTransporter$7
  implements Runnable
{
  final OdmTransporter transporter;

  /**
   * While the transporter is Initializing, this calls _access$400 and returns. Otherwise it drains
   * the pending queries.
   */
  public void run()
  {
    int count = OdmTransporter.toggleCount;
    if (count == 0 && OdmTransporter._access$300(this.transporter).get() == OdmTransporter$State.Initializing)
    {
      OdmTransporter._access$400(this.transporter);
      return;
    }
    // Hand over the pending queries one by one.
    while (OdmTransporter._access$500(this.transporter).size() > 0) {
      OnDemandQuery q = null;
      try {
        // Removing from the head keeps the queries in the order they were queued.
        q = (OnDemandQuery)OdmTransporter._access$500(this.transporter).remove(0);
      }
      catch (Exception ignore)
      {
      }
      OdmTransporter._access$600(this.transporter, q);

      if (count != 0)
        return;
    }
  }

  OdmTransporter$7(OdmTransporter transporter)
  {
   this.transporter = transporter;
  }

}
