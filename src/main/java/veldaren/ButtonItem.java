/*
 * Contract for an entry that builds its own button, handles that button's actions and reports an
 * int kind.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * An entry that supplies a button and handles its action.
 */
public interface ButtonItem {

   AbstractButton createButton();

   void onAction(ActionEvent event);

   int getKind();
}
