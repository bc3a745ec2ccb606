/*
 * Reads the model through ComboPanel.getModel and leaves the choice of template class to
 * ComboTemplateFactory.
 */
package jalrorio;

/** Makes the template of a combo type over the model of the panel's selector. */
class TemplatePanelFactory {
	ComboTemplate create(ComboDefinition type, ComboPanel owner) {
		return ComboTemplateFactory.createTemplate(type, ComboPanel.getModel(owner));
	}
}
