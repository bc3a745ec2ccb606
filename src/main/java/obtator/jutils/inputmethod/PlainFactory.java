package obtator.jutils.inputmethod;

import javax.swing.JTextField;

import obtator.trader.common.document.ObservableDocument;

/**
 * Decorator that only registers an input method indicator with the field's
 * document.
 * 
 */
final class PlainFactory implements InputFieldDecorator {

	/**
	 * {@inheritDoc} Returns the given text field.
	 */
	@Override
	public JTextField decorate(JTextField pField) {
		int flag = InputMethodController.mode;
		// Only an ObservableDocument reports input method state; any other field is returned
		// unchanged. Each call adds one more listener.
		if (flag == 0 && pField.getDocument() instanceof ObservableDocument) {
			final ObservableDocument document = (ObservableDocument) pField.getDocument();
			document.addChangeListener(new IndicatorInputMethod(pField));
		}
		return pField;
	}
}
