package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.sidecar.SidecarManager;

import trader.common.TraderException;
import trader.common.tag.LabelKeys;

/**
 * Validates a vehicle template for completeness and selection readiness.
 */
public class TemplateValidator {

    private final SidecarScannerTemplate template;

    /** Returns current sidecar manager */
    private SidecarManager currentSidecar() {
        return ClientApp.get().getSidecarManager();
    }

    /**
     * Constructs a validator for the given template.
     *
     * @param template the template to validate
     */
    public TemplateValidator(SidecarScannerTemplate template) {
        this.template = template;
    }

    /**
     * Throws an exception if any basic validation errors are present.
     *
     * @throws TraderException if any error is found
     */
    public void throwFirstError() throws TraderException {
        // Only the first message is thrown, in check order: name, headers, orders, empty criteria,
        // invalid criteria.
        List<String> errors = collectErrors();
        if (!errors.isEmpty()) {
            throw new TraderException(errors.get(0));
        }
    }

    /**
     * Collects all basic validation errors for the template.
     *
     * @return list of error messages
     */
    public List<String> collectErrors() {
        // Every check runs, so several messages can be returned; an empty list means the template
        // passed.
        List<String> errors = new ArrayList<>();

        if (ArrayUtils.isEmpty(template.getName())) {
            errors.add(LabelKeys.NAME_MISSING.text());
        }

        List<?> dataHeaders = template.getDataHeaders();
        if (dataHeaders == null || dataHeaders.isEmpty()) {
            errors.add(LabelKeys.HEADERS_MISSING.text());
        }

        List<?> orderDtos = template.getOrderDtos();
        if (orderDtos == null || orderDtos.isEmpty()) {
            errors.add(LabelKeys.ORDERS_MISSING.text());
        }

        // Criteria are not null-checked, unlike headers and orders.
        if (template.getCriteria().isEmpty()) {
            errors.add(LabelKeys.CRITERIA_MISSING.text());
        }

        if (template.getCriteria().isInvalid()) {
            errors.add(LabelKeys.CRITERIA_INVALID.text());
        }

        return errors;
    }

    /**
     * Throws an exception if template is not valid for selection.
     *
     * @throws TraderException if invalid for selection
     */
    public void throwIfInvalid() throws TraderException {
        List<String> errors = collectSelectionErrors();
        if (!errors.isEmpty()) {
            throw new TraderException(errors.get(0));
        }
    }

    /**
     * Collects errors specific to template selection readiness.
     *
     * @return list of error messages
     */
    public List<String> collectSelectionErrors() {
        List<String> result = collectErrors();
        SidecarScannerTemplate current = template;
        // Predefined templates skip the duplicate-name check.
        if (current.isPredefined()) return result;

        // No stored template with this name means the name is unique.
        SidecarScannerTemplate selected = currentSidecar().getTemplates().findTemplateByName(template.getName());
        if (selected == null) return result;

        // Passes only when this template is saved and equals the one stored under its name; an
        // unsaved template, or a different one with the same name, is reported as a duplicate.
        if (template.isSaved() && (!template.isSaved() || template.equals(selected))) return result;

        String message = LabelKeys.NAME_DUPLICATE.format(new String[]{template.getName()});
        result.add(message);
        return result;
    }
}
