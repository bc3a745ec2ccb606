/*
 * Runnable that carries a failed validation to the ticket view, first checking that the window
 * captured with it still exists.
 */
package trader.permticket.embed;

import java.awt.Window;

import trader.order.proc.ValidationResult;

/**
 * Shows the result of a failed order validation in the ticket view, once the window is there.
 */
class ValidationTask implements Runnable
{
  final OrderButtonPanel owner;
  final ValidationResult validation;
  final Window window;
  final PermTicketEmbedPanel view;

  ValidationTask(OrderButtonPanel owner, ValidationResult validation, Window window, PermTicketEmbedPanel view)
  {
    this.owner = owner;
    this.validation = validation;
    this.window = window;
    this.view = view;
  }

  @Override
  public void run()
  {
    // The window may have closed since the validation failed.
    if (!window.isDisplayable()) return;
    // The view given at creation is used; the task doesn't look it up again.
    OrderButtonPanel.presentValidation(view, validation);
  }
}
