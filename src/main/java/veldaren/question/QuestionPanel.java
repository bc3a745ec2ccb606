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

/**
 * A row with the question text in the centre and its two answer buttons on the east side. A button
 * press reports an answer to the owning host's listener.
 */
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
  
  public QuestionPanel(QuestionHost paramQuestionHost, QuestionInfo paramQuestionInfo)
  {
    owner = paramQuestionHost;
    question = paramQuestionInfo;
    // Both buttons must exist before createButtonPanel runs, because it adds these fields to its
    // panel.
    yesButton = createButton(question.getYesText());
    noButton = createButton(question.getNoText());
    JPanel localJPanel1 = createButtonPanel();
    JPanel localJPanel2 = createTextPanel();
    
    setLayout(new BorderLayout());
    add(localJPanel2, "Center");
    addEastPanel(localJPanel1);
  }
  
  protected JPanel createTextPanel()
  {
    JPanel localJPanel = new JPanel();
    JTextPane localJTextPane = new JTextPane();
    localJTextPane.setEditable(false);
    localJTextPane.setText(question.getText());
    JPanel localResult = this;
    if (QuestionInfo.flowFlag == 0)
    {
      // With no color the text pane keeps its default colours. Otherwise the foreground is derived
      // from the background through ColorUtils.contrastColor.
      if (question.getColor() != null)
      {
        localJTextPane.setBackground(question.getColor());
        localJTextPane.setForeground(ColorUtils.contrastColor(question.getColor()));
      }
      localJPanel.add(localJTextPane);
      localResult = localJPanel;
    }
    
    return localResult;
  }
  
  protected void addEastPanel(JPanel paramJPanel)
  {
    add(paramJPanel, "East");
  }
  
  protected JPanel createButtonPanel()
  {
    JPanel localJPanel = new JPanel();
    
    localJPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
    localJPanel.add(yesButton);
    localJPanel.add(noButton);
    
    return localJPanel;
  }
  
  protected JButton createButton(String paramString)
  {
    JButton localJButton = new JButton(paramString);
    localJButton.addActionListener(buttonListener);
    
    Dimension localDimension = localJButton.getPreferredSize();
    // Only the height is forced, to 17 pixels. The width stays as computed from the label text.
    localDimension.height = 17;
    localJButton.setPreferredSize(localDimension);
    
    return localJButton;
  }
  
  /**
   * The answer comes from comparing the clicked button's label with the yes and no texts. If both
   * texts are equal, the answer is always YES, because yes is checked first. Any other label is
   * logged and reported as CANCELED. Events from sources other than buttons are ignored.
   */
  protected void handleAction(ActionEvent paramActionEvent)
  {
    int i = QuestionInfo.flowFlag;
    Object localObject = paramActionEvent.getSource();
    if (i == 0)
    {
      if (!(localObject instanceof JButton)) {
        return;
      }
      localObject = paramActionEvent.getSource();
    }
    String str = ((JButton)localObject).getText();
    
    boolean bool = ArrayUtils.stringsEqual(str, question.getYesText());
    if (i == 0)
    {
      if (bool)
      {
        QuestionHost.getListener(owner).answered(question, Question.Answer.YES);
        return;
      }
      bool = ArrayUtils.stringsEqual(str, question.getNoText());
    }
    if ((bool) && (i == 0))
    {
      QuestionHost.getListener(owner).answered(question, Question.Answer.NO);
      return;
    }
    
    ArrayUtils.logWarning("Unrecognized button text: " + str);
    QuestionHost.getListener(owner).answered(question, Question.Answer.CANCELED);
  }
}
