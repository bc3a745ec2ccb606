/*
 * Holds a question's text, button labels and optional text background, all set once in the
 * constructor. A static flag, shared by every question and not held per question, is read by the
 * question panel.
 */
package veldaren.question;

import java.awt.Color;

/**
 * A question put to the user: its text, the texts of its yes and no buttons and, optionally, the
 * background colour of the text.
 */
public class QuestionInfo {
    /** Read by the question panel; the usual path runs while it is 0. */
    public static int flowFlag;

    private final String text;
    private final String yesText;
    private final String noText;
    private final Color color;

    /**
     * Values are stored as given; null texts are not checked here.
     */
    public QuestionInfo(String text, String yesText, String noText, Color color) {
        this.text = text;
        this.yesText = yesText;
        this.noText = noText;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getYesText() {
        return yesText;
    }

    public String getNoText() {
        return noText;
    }

    /** Background of the question text, or null for the default colours. */
    public Color getColor() {
        return color;
    }
}
