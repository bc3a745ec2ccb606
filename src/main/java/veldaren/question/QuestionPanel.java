/*
 * Shows a question as read-only text with two answer buttons to its right, and reports the chosen
 * answer to the listener obtained from the owning host. The constructor must build both buttons
 * before createButtonPanel runs, because that method adds the yesButton and noButton fields. Both
 * buttons share one listener object, created in a field initializer so it already exists when
 * createButton attaches it. handleAction turns a click into YES, NO or CANCELED by comparing the
 * clicked button's label with the question's texts.
 */
package veldaren.question;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

import jutils.ArrayUtils;

import obtator.jutils.ColorUtils;

public class QuestionPanel
  extends JPanel
{
  final QuestionHost owner;
  private final QuestionInfo question;
  private final JButton yesButton;
  private final JButton noButton;
  private final QuestionButtonListener buttonListener = new QuestionButtonListener(this, null);
  
  public JButton getYesButton()
  {
    return yesButton;
  }
  
  public JButton getNoButton()
  {
    return noButton;
  }
  
  public QuestionInfo getQuestion()
  {
    return question;
  }
  
  public QuestionPanel(QuestionHost owner, QuestionInfo question)
  {
    this.owner = owner;
    this.question = question;
    yesButton = createButton(question.getYesText());
    noButton = createButton(question.getNoText());
    JPanel buttonPanel = createButtonPanel();
    JPanel textPanel = createTextPanel();
    
    setLayout(new BorderLayout());
    add(textPanel, "Center");
    addEastPanel(buttonPanel);
  }
  
  /**
   * When QuestionInfo.flowFlag is 0, returns a new panel holding the non-editable text pane; if
   * the question has a colour, that colour becomes the background and ColorUtils picks a
   * contrasting foreground.
   */
  protected JPanel createTextPanel()
  {
    JPanel panel = new JPanel();
    JTextPane textPane = new JTextPane();
    textPane.setEditable(false);
    textPane.setText(question.getText());
    JPanel result = this;
    if (QuestionInfo.flowFlag == 0)
    {
      if (question.getColor() != null)
      {
        textPane.setBackground(question.getColor());
        textPane.setForeground(ColorUtils.contrastColor(question.getColor()));
      }
      panel.add(textPane);
      result = panel;
    }
    
    return result;
  }
  
  protected void addEastPanel(JPanel panel)
  {
    add(panel, "East");
  }
  
  protected JPanel createButtonPanel()
  {
    JPanel panel = new JPanel();
    
    // A 10-pixel top inset pushes the buttons down from the panel's top edge.
    panel.setBorder(new EmptyBorder(10, 0, 0, 0));
    panel.add(yesButton);
    panel.add(noButton);
    
    return panel;
  }
  
  protected JButton createButton(String text)
  {
    JButton button = new JButton(text);
    button.addActionListener(buttonListener);
    
    // Keeps the width the label needs but forces the preferred height to 17 pixels.
    Dimension size = button.getPreferredSize();
    size.height = 17;
    button.setPreferredSize(size);
    
    return button;
  }
  
  /**
   * Matches by label text, not by button identity, so if the yes and no texts are equal, a click
   * on either button gives YES. Events from non-button sources are ignored. A label that matches
   * neither text is logged as a warning and reported as CANCELED.
   */
  protected void handleAction(ActionEvent e)
  {
    int flow = QuestionInfo.flowFlag;
    Object source = e.getSource();
    if (flow == 0)
    {
      if (!(source instanceof JButton)) {
        return;
      }
      source = e.getSource();
    }
    String buttonText = ((JButton)source).getText();
    
    boolean matches = ArrayUtils.stringsEqual(buttonText, question.getYesText());
    if (flow == 0)
    {
      if (matches)
      {
        QuestionHost.getListener(owner).answered(question, Question.Answer.YES);
        return;
      }
      matches = ArrayUtils.stringsEqual(buttonText, question.getNoText());
    }
    if ((matches) && (flow == 0))
    {
      QuestionHost.getListener(owner).answered(question, Question.Answer.NO);
      return;
    }
    
    ArrayUtils.logWarning("Unrecognized button text: " + buttonText);
    QuestionHost.getListener(owner).answered(question, Question.Answer.CANCELED);
  }
}
