/*
 * Adapter that routes the insert, remove and attribute-change events of a document to the single
 * onChange hook; the event itself is not passed on.
 */
package veldaren;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener that reports every kind of change through onChange.
 */
public abstract class DocumentChangeAdapter implements DocumentListener {

   public abstract void onChange();

   @Override
   public void insertUpdate(DocumentEvent e) {
      onChange();
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      onChange();
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      onChange();
   }
}
