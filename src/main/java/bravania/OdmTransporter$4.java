package bravania;

class OdmTransporter$4
  implements Runnable
{
  final OdmTransporter transporter;

  OdmTransporter$4(OdmTransporter transporter)
  {
    this.transporter = transporter;
  }

  /**
   * Delegates to OdmTransporter._access$100 on the transporter, on whatever executor runs it.
   */
  public void run()
  {
    OdmTransporter._access$100(this.transporter);
  }
}
