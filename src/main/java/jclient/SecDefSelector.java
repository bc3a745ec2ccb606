/*
 * Declares the callback that presents a lookup's choices over the owner component.
 */
package jclient;

/**
 * Shows the contracts a symbol lookup found, for the user to pick one.
 */
public interface SecDefSelector {
    void showChoices(java.awt.Component owner, elrelin.ChoiceList choices, Object selected);
}
