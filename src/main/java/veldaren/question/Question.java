/*
 * Receives the answer chosen for a question, together with that question.
 */
package veldaren.question;

/**
 * Told of the answer the user gave to a question.
 */
public interface Question {

    /** The answers a question can get; CANCELED when no button matched. */
    enum Answer {
        YES, NO, CANCELED
    }

    void answered(QuestionInfo question, Answer answer);
}
