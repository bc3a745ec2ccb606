/*
 * A mutable pair of a long timestamp and a double value; the setters can change both after
 * construction.
 */
package solleza.data;

class TimestampedValue
{
  private long timestamp;
  private double value;

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public double getValue() {
    return this.value;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setValue(double value) {
    this.value = value;
  }

  public TimestampedValue(long timestamp, double value) {
    this.timestamp = timestamp;
    this.value = value;
  }
}
