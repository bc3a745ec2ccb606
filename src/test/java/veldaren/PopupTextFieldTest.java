/*
 * Tests mouse-wheel stepping in PopupTextField with a stepper that adds 5 per step and returns
 * null for the text x.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.Test;

public class PopupTextFieldTest {

    private static void wheel(PopupTextField<String> field, int rotation) {
        // Sends a unit-scroll wheel event with scroll amount 1 and the given rotation straight to
        // the field.
        field.dispatchEvent(new MouseWheelEvent(field, MouseEvent.MOUSE_WHEEL, 0L, 0, 1, 1, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    /** Price and size entry fields: the wheel steps the value by its market rule, up for a negative rotation; empty text steps from 0. */
    @Test
    public void wheelStepsTheValue() {
        PopupTextField<String> field = new PopupTextField<>();
        field.setStepper((text, steps) -> text.equals("x") ? null : String.valueOf(Integer.parseInt(text) + 5 * steps));
        // Spaces around the text are trimmed before stepping. Rotation −1 is one step up, 20 + 5 =
        // 25; rotation 2 is two steps down, 25 − 10 = 20.
        field.setText(" 20 ");
        wheel(field, -1);
        assertEquals("25", field.getText());
        wheel(field, 2);
        assertEquals("20", field.getText());
        // Empty text steps from 0, so one step down gives −5.
        field.setText("");
        wheel(field, 1);
        assertEquals("-5", field.getText());
        // When the stepper returns null, the text is left as it was.
        field.setText("x");
        wheel(field, 1);
        assertEquals("x", field.getText());
    }
}
