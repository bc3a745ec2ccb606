/*
 * Mutable bean for one section. It has an empty constructor and a full one, getters for all five
 * fields, and a setter only for the name.
 */
package feature.slb;

import jxmlable.DontObfuscate;

/**
 * A named section of a lent or borrowed position: the quantity in it, its average price, the
 * exchange and a description.
 */
public class Section implements DontObfuscate {

  private String m_name;
  private long m_quantity;
  private double m_averagePrice;
  private String m_exchange;
  private String m_description;

  /**
   * Leaves every field at its default: null strings, and zero quantity and price.
   */
  public Section() {
  }

  public Section(String name, long quantity, double averagePrice, String exchange, String description) {
    m_name = name;
    m_quantity = quantity;
    m_averagePrice = averagePrice;
    m_exchange = exchange;
    m_description = description;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    m_name = name;
  }

  public long getQuantity() {
    return m_quantity;
  }

  public double getAveragePrice() {
    return m_averagePrice;
  }

  public String getExchange() {
    return m_exchange;
  }

  public String getDescription() {
    return m_description;
  }
}
