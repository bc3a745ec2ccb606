package obtator.jutils.inputmethod;

import javax.swing.JTextField;

import obtator.trader.common.document.ObservableDocument;

/**
 * Decorator that creates a background highlighter for the field and registers
 * an input method indicator with the field's document.
 */
final class HighlightFactory implements InputFieldDecorator {

	/**
	 * {@inheritDoc} Returns the given text field.
	 */
	@Override
	public JTextField decorate(JTextField pField) {
		new FocusHighlighter(this, pField, pField);
				
		int flag = InputMethodController.mode;
		// Only an ObservableDocument reports input method state, so any other field gets no
		// listener.
		if (flag == 0 && pField.getDocument() instanceof ObservableDocument) {
			final ObservableDocument document = (ObservableDocument) pField.getDocument();
			document.addChangeListener(new IndicatorInputMethod(pField));
		}
		// The same instance is returned, so a field can be decorated inline.
		return pField;
	}
}
