package bravania;

/**
 * Transporter lifecycle. Only OK lets a query be sent, and Initializing queues it.
 */
enum OdmTransporter$State
{
  OK, Failed, Initializing, Stopped;
}
