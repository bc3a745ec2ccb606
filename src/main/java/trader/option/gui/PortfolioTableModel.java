/*
 * A left-aligned row of two labelled text fields that starts doing anything only once setQuery has
 * set a chain. On Enter, each field's text is split at commas, trimmed and stripped of blank
 * parts, and the strikes field also drops parts that are not numbers; the resulting array goes to
 * a value listener built for this tool bar, which reads the chain back through getQuery. reset
 * empties both fields and, when a chain is set, restores its filter defaults; release drops the
 * chain and the fields.
 */
package trader.option.gui;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.option.OptionTraderContext;
import trader.option.data.OptionChainModel;

/**
 * The tool bar of an option chain panel: the filter fields of the chain (strikes as numbers,
 * expiries as text, comma separated); the values typed go to the chain model's filter criteria.
 */
public class PortfolioTableModel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final JTextField strikes = new JTextField(12);
  private final JTextField expiries = new JTextField(12);
  private OptionChainModel query;

  public PortfolioTableModel(OptionTraderContext context)
  {
    super(new FlowLayout(FlowLayout.LEFT));
    add(new JLabel("Strikes"));
    add(strikes);
    add(new JLabel("Expiries"));
    add(expiries);
  }

  /** The chain whose filter the fields set; the fields pass their values on from now on. */
  public void setQuery(OptionChainModel query)
  {
    this.query = query;
    // New listeners are added on every call, not replaced; JTextField fires them when Enter is
    // pressed.
    ValueListener numbers = new DoubleValueListener(this);
    ValueListener texts = new StringValueListener(this);
    strikes.addActionListener(e -> numbers.onValues(numbersOf(strikes.getText())));
    expiries.addActionListener(e -> texts.onValues(textsOf(expiries.getText())));
  }

  static OptionChainModel getQuery(PortfolioTableModel toolbar)
  {
    return toolbar.query;
  }

  private static Object[] textsOf(String text)
  {
    List<String> values = new ArrayList<String>();
    for (String part : text.split(",")) {
      // Example: "10, ,abc" gives ["10", "abc"]; an empty field gives an empty array.
      if (!part.trim().isEmpty()) values.add(part.trim());
    }
    return values.toArray();
  }

  /** The numbers typed; parts that are no numbers are left out. */
  private static Object[] numbersOf(String text)
  {
    List<Double> values = new ArrayList<Double>();
    for (Object part : textsOf(text)) {
      try {
        // Example: "95, x, 100.5" gives [95.0, 100.5]; the "x" fails to parse and is skipped.
        values.add(Double.valueOf((String) part));
      } catch (NumberFormatException e) {
        // not a strike
      }
    }
    return values.toArray();
  }

  /** Empties the fields and puts the chain's filter back to its defaults. */
  public void reset()
  {
    strikes.setText("");
    expiries.setText("");
    // The fields are cleared even before a chain is set; the filter is touched only when there is
    // one.
    if (query != null) query.getFilterData().resetToDefaults();
  }

  /** Drops the chain; the tool bar is not used afterwards. */
  public void release()
  {
    query = null;
    // Removing all children takes the fields off the panel, but their listeners stay attached to
    // them.
    removeAll();
  }
}
