/*
 * Names the two kinds of XML the model tree writes.
 */
package com.ib.nia.model.organizer;

public class XmlValidation {
    public enum XmlType { MODEL_IMAGE, MODEL_HIERARCHY }
}
