/*
 * Switches a FormattedField between its own format document and a lazily built SizeFormatDocument,
 * depending on whether the sec type is IND. setSizeDisplay maps a display type to a sec type, and
 * applySizeType swaps documents only when the mode changes. moveListeners carries the document and
 * undo listeners across, so listeners on the field keep getting events after a swap.
 */
package feature.configure.order;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;

import norrivio.attribs.format.SizeFormatDocument;

import jfix.SecType;

import belvalio.SizeDisplayType;

import jutils.FormatDocument;
import jutils.FormattedField;

public class OrderSizeFormatter {
   private final FormattedField owner;
   /**
    * The field's original document, captured at construction and reinstalled whenever full-size
    * mode comes back.
    */
   private final FormatDocument ownerFormat;
   /**
    * Created on first use by getFormat, and stays null until a non-full-size type has been
    * applied.
    */
   private SizeFormatDocument customFormat;
   /**
    * Starts true because the original document is the one installed at construction.
    */
   private boolean fullSizeMode = true;

   public OrderSizeFormatter(FormattedField owner) {
      this.owner = owner;
      this.ownerFormat = this.owner.getFormatDocument();
   }

   /**
    * A null or non-compact display maps to a null sec type and so to full size. A compact display
    * maps to SecType.IND, which selects the custom document.
    */
   public void setSizeDisplay(SizeDisplayType sizeDisplay) {
      SecType secType = sizeDisplay == null ? null : (sizeDisplay.isCompact() ? SecType.IND : null);
      this.applySizeType(secType);
   }

   /**
    * Any sec type other than IND means full size. On a mode change the chosen document is
    * installed and the listeners are moved from the previous one. Once the custom document exists,
    * it is refreshed on every call, even in full-size mode. Example: STK then IND switches once,
    * to the custom document; a second IND only refreshes it.
    */
   public void applySizeType(SecType secType) {
      boolean disabled = OrderRule.disabled;
      boolean fullSize = secType != SecType.IND;
      if (disabled || fullSize != this.fullSizeMode) {
         if (!disabled) {
            this.fullSizeMode = fullSize;
         }

         FormatDocument newFormat = fullSize ? this.ownerFormat : this.getFormat();
         FormatDocument oldFormat = this.owner.getFormatDocument();
         this.owner.setFormatDocument(newFormat);
         moveListeners(oldFormat, newFormat);
      }

      SizeFormatDocument format = this.customFormat;
      if (!disabled) {
         if (format == null) {
            return;
         }

         format = this.customFormat;
      }

      format.refresh();
   }

   /**
    * Builds the custom document once and copies the owner's current format settings into it. Later
    * calls reuse it without applying the settings again.
    */
   private FormatDocument getFormat() {
      SizeFormatDocument format = this.customFormat;
      if (!OrderRule.disabled) {
         if (format == null) {
            this.customFormat = new SizeFormatDocument();
            this.customFormat.applySettings(this.owner.getFormatSettings());
         }

         format = this.customFormat;
      }

      return format;
   }

   // Moves all document and undo listeners from the source document to the target document.
   public static void moveListeners(AbstractDocument source, AbstractDocument target) {
      // Both listener arrays are read before anything is removed, so the loops below work on these
      // copies: they detach undo and then document listeners from the source, then attach the same
      // listeners to the target.
      boolean disabled = OrderRule.disabled;
      if (!disabled && source == target) {
         return;
      }

      DocumentListener[] documentListeners = source.getDocumentListeners();
      UndoableEditListener[] undoListeners = source.getUndoableEditListeners();

      int index = 0;

      while(true) {
         if (index < undoListeners.length) {
            source.removeUndoableEditListener(undoListeners[index]);
            ++index;
            if (disabled) {
               break;
            }

            continue;
         }

         // The four passes share one counter, so it is reset to 0 after each one.
         index = 0;
         break;
      }

      while(true) {
         if (index < documentListeners.length) {
            source.removeDocumentListener(documentListeners[index]);
            ++index;
            if (disabled) {
               break;
            }

            continue;
         }

         index = 0;
         break;
      }

      while(true) {
         if (index < undoListeners.length) {
            target.addUndoableEditListener(undoListeners[index]);
            ++index;
            if (disabled) {
               break;
            }

            continue;
         }

         index = 0;
         break;
      }

      while(index < documentListeners.length) {
         target.addDocumentListener(documentListeners[index]);
         ++index;
         if (disabled) {
            break;
         }
      }

   }
}
