/*
 * Edits a TextPair in a modal OK/Cancel dialog that shows a label and a text field for each value.
 * Each static edit method constructs the dialog. setup copies the pair into the fields, stacks
 * them vertically, packs the window and shows it. On OK the texts are written back into the same
 * pair object, optionally upper-casing the first, and edit returns whether OK was confirmed.
 */
package jutils;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import obtator.jutils.TextPair;

/**
 * Simple dialog that allows two fields of text to be edited. 
 */
public class TextPairDialog extends OkCancelDialog{
    JTextField firstField = new JTextField( 15);
    JTextField secondField = new JTextField( 15);
    TextPair values;
    boolean upperCase;

    private TextPairDialog(JDialog parent, TextPair pair, boolean editFirst,
            String firstLabel, String secondLabel,String title, boolean upperCase)
    {
        super( parent);
        setup( pair, editFirst, firstLabel, secondLabel, title, upperCase);
    }

    private TextPairDialog(JFrame parent, TextPair pair, boolean editFirst,
            String firstLabel, String secondLabel,String title, boolean upperCase)
    {
        super( parent);
        setup( pair, editFirst, firstLabel, secondLabel, title, upperCase);
    }

    private void setup(TextPair pair, boolean editFirst,
            String firstLabel, String secondLabel,String title, boolean upperCase)
    {
        values = pair;
        this.upperCase = upperCase;

        JPanel dataPanel = new JPanel();
        dataPanel.setLayout( new BoxLayout( dataPanel, BoxLayout.Y_AXIS));

        dataPanel.add( new JLabel( firstLabel));
        dataPanel.add( firstField);
        dataPanel.add( new JLabel( secondLabel));
        dataPanel.add( secondField);

        firstField.setText( pair.first);
        secondField.setText( pair.second);
        // When editFirst is false, the first field is read-only, but its text is still written
        // back on OK.
        if( !editFirst){
            firstField.setEditable( false);
        }

        setTitle( title);
        setContent( dataPanel);
        pack();

        // The dialog is shown from inside the constructor; edit then calls showModal, which resets
        // the confirmed flag before making the dialog visible.
        showDialog();
    }


    @Override
    public boolean onOk(){
        // Only the first value is upper-cased, using the default locale; the second is stored as
        // typed.
        String first = upperCase ? firstField.getText().toUpperCase() : firstField.getText();
        values.first = first;
        values.second = secondField.getText();

        // Returning true lets the base class mark the dialog confirmed and dispose it.
        return true;
    }

    public static boolean edit(JDialog parent,TextPair pair, boolean editFirst, String firstLabel, String secondLabel,
            String title, boolean upperCase)
    {
        // Returns true only after OK; on cancel the pair keeps its original values.
        return new TextPairDialog( parent, pair, editFirst, firstLabel, secondLabel, title, upperCase).showModal();
    }

    public static boolean edit(JFrame parent,TextPair pair, boolean editFirst, String firstLabel, String secondLabel,
            String title, boolean upperCase)
    {
        return new TextPairDialog( parent, pair, editFirst, firstLabel, secondLabel, title, upperCase).showModal();
    }
}
