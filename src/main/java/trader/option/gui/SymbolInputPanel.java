/*
 * A text field on a border-layout panel that is also its own action listener: on Enter, or through
 * okAction, the trimmed text is handed to the acceptor as a symbol with unspecified symbol info,
 * and blank text is ignored. Each new panel registers itself in a static weak map under its
 * acceptor, so of can find the last panel made for an acceptor without keeping that panel alive.
 */
package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.data.table.IUserInputAcceptor;

/**
 * The symbol field of the option trader: a symbol typed and confirmed with Enter goes to the
 * acceptor, which loads it.
 */
public class SymbolInputPanel extends JPanel implements ActionListener
{
  private static final int COLUMNS = 10;

  private final JTextField field = new JTextField(COLUMNS);
  private final IUserInputAcceptor acceptor;

  public SymbolInputPanel(IUserInputAcceptor acceptor)
  {
    super(new BorderLayout());
    this.acceptor = acceptor;
    // A later panel made with the same acceptor replaces the earlier entry, because the map holds
    // one panel per acceptor.
    PANELS.put(acceptor, new java.lang.ref.WeakReference<SymbolInputPanel>(this));
    field.addActionListener(this);
    add(field, BorderLayout.CENTER);
  }

  public IUserInputAcceptor acceptor()
  {
    return acceptor;
  }

  /** The panels by the acceptor each was made with (weakly: a closed panel goes). */
  private static final java.util.Map<IUserInputAcceptor, java.lang.ref.WeakReference<SymbolInputPanel>> PANELS =
      java.util.Collections.synchronizedMap(new java.util.WeakHashMap<IUserInputAcceptor, java.lang.ref.WeakReference<SymbolInputPanel>>());

  /** The last panel made with the acceptor; null when none. */
  public static SymbolInputPanel of(IUserInputAcceptor acceptor)
  {
    java.lang.ref.WeakReference<SymbolInputPanel> ref = PANELS.get(acceptor);
    // Null also once the panel has been collected while its acceptor still lives.
    return ref == null ? null : ref.get();
  }

  /** The OK of the panel, as a press of Enter in the field. */
  public interface OkAction
  {
    void perform(ActionEvent e);
  }

  /** The panel's OK: loads the symbol typed (the same as Enter). */
  public OkAction okAction()
  {
    // The returned action calls actionPerformed directly, so it reads the field's current text at
    // the time it runs.
    return this::actionPerformed;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Example: "  AAPL " is sent as "AAPL"; a field with only spaces sends nothing.
    String symbol = field.getText().trim();
    if (!symbol.isEmpty()) {
      acceptor.acceptSymbol(symbol, null, IUserInputAcceptor.SymbolInfo.NON_SPECIFIED);
    }
  }
}
