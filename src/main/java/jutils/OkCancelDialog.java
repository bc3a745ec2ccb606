package jutils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.BuildFlags;
import veldaren.ButtonStateGroup;
import trader.common.ButtonMode;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import obtator.veldaren.DialogPolicy;
import feature.search.recorder.SearchRecorder2;

/**
 * Base class which makes it easy to implement dialogs with an "OK" and "Cancel" options.
 * Derive from this class and implement the {@link #onOk} method to get default layout of the
 * OK/Cancel buttons. The escape key is handled by a close listener and the OK button is the
 * default button of the dialog when it is shown.
 */
public abstract class OkCancelDialog extends BuildFlags{
    private final JPanel buttonPanel = new JPanel();
    private final ButtonStateGroup _buttonGroup = new ButtonStateGroup();
    private JButton extraButton;
    private final ButtonMode defaultMode;

    /**
     * Notification of OK being pressed or <i>enter</i> striken
     * @return true if handling is complete, and the dialog should be closed
     */
    public abstract boolean onOk();

    protected String getOkText() {
        return LabelKeys.OK_TEXT.getText();
    }

    /**
     * Notification of Cancel being pressed or <i>cancel</i> striken
     */
    public void onCancel(){}

    /**
     * Extension point
     */
    public void on3dButn(){}
    
    private boolean confirmed;
    /**
     * getOkText is called here during field initialization, after the superclass constructor but
     * before any subclass field is set, so an override must not rely on subclass state.
     */
    private final JButton okButton = new OkButton( this, getOkText()).build();
    private final JButton cancelButton = new CancelButton( this, LabelKeys.CANCEL_TEXT).build();
    private final JButton helpButton = new HelpButton( this, LabelKeys.HELP_TEXT).build();

    protected JButton getOkButton() {
        return okButton;
    }

    protected JButton getCancelButton() {
        return cancelButton;
    }

    protected JButton getExtraButton() {
        return extraButton;
    }

    /**
     * @return panel used to layout buttons
     */
    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    /**
     * @return true if user pressed OK button
     */
    protected boolean isConfirmed() {
        return confirmed;
    }

    protected boolean shouldShowOk() {
        return true;
    }

    protected boolean shouldShowCancel() {
        return true;
    }

    protected boolean shouldShowHelp() {
        return true;
    }

    /**
     * Explicitly set the confirmed flag
     */
    protected void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public OkCancelDialog(Window owner){
        this(owner, ButtonMode.DEFAULT);
    }

    public OkCancelDialog(Window owner, boolean modal){
        this(owner, modal, ButtonMode.DEFAULT);
    }

    public OkCancelDialog(Window owner, ButtonMode buttonMode){
        this(owner, true, buttonMode);
    }

    public OkCancelDialog(Window owner, boolean modal, ButtonMode buttonMode){
        this(owner, modal, buttonMode, false);
    }

    public OkCancelDialog( Window owner, boolean modal, ButtonMode mode, boolean force3d){
        // The superclass receives the requested mode only when force3d is set and DEFAULT
        // otherwise, while defaultMode always keeps the requested mode and drives hasExtraButton.
        super( resolveOwner(owner), (DialogPolicy) null, modal, force3d ? mode : ButtonMode.DEFAULT);
        defaultMode = mode;
        // Runs after the field initializers and after defaultMode is set, so every button already
        // exists here.
        initComponents();
    }

    /**
     * Dialog owners are kept as given; any other window, including null, is replaced by whatever
     * FontUtils reports as its root window.
     */
    public static Window resolveOwner(Window owner) {
        if( owner instanceof Dialog) {
            return owner;
        }
        return FontUtils.getRootWindow( owner);
    }

    private void initComponents() {
        _buttonGroup.add( okButton);
        _buttonGroup.add( cancelButton);
        _buttonGroup.add( helpButton);
        updateButtonState();
        // The default close action is disabled so closing the window is handled only by the
        // listener added next.
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE);
        addWindowListener( new WindowCloseHandler( this));
        FontUtils.addEscapeListener( this, new CloseActionListener(this));
    }

    private void updateButtonState() {
        // This only ever sets the flag and never clears it, so hiding help later has no effect on
        // the group.
        if( shouldShowHelp()) {
            _buttonGroup.setStateFlag( true);
        }
    }

    /**
     * Set the texts of the ok and cancel buttons
     */
    public final void setButtonTexts(String okText, String cancelText){
        okButton.setText( okText);
        cancelButton.setText( cancelText);
        updateButtonState();
    }

    /**
     * Set the text of the important "extra" action button, which will appear after the ok and cancel
     * The key is translated and "..." is appended to the text.
     */
    public void addExtraButtonKey(String textKey){
        String format = textKey;
        String textOfButton = Language.getString( format);
        addExtraButton( textOfButton + "...");
    }

    /**
     * Set the text of the important "extra" action button, which will appear after the ok and cancel
     */
    public void addExtraButton(String textOfButton){
        // Only the first call creates and places the button; later calls just rename it.
        if( extraButton == null){
            extraButton = new ExtraButton( this, textOfButton).build();
            _buttonGroup.add( extraButton);
            buttonPanel.add( Box.createHorizontalStrut(6));
            buttonPanel.add( extraButton);
            // In any non-default mode the help button is moved to the end, after the extra button.
            if( hasExtraButton()) {
                buttonPanel.remove( helpButton);
                buttonPanel.add( helpButton);
            }
        } else{
            extraButton.setText( textOfButton);
        }
        updateButtonState();
    }
    
    protected boolean hasExtraButton() {
        // Any mode other than DEFAULT counts as having an extra button.
        return defaultMode != ButtonMode.DEFAULT;
    }

    /**
     * Adds the buttons using {@link #layoutButtons}, then lays the content out using
     * {@link #layoutContent}
     */
    public void setContent(JComponent content){
        // The OK button becomes the default button if shown, otherwise Cancel; if neither is shown
        // there is no default button.
        layoutButtons( buttonPanel);
        layoutContent( content);
        if( shouldShowOk()){
            getRootPane().setDefaultButton( okButton);
        }else if( shouldShowCancel()){
            getRootPane().setDefaultButton( cancelButton);
        }
    }

    /**
     * Puts the content component in the center of the content pane and the button panel below it
     */
    public void layoutContent(JComponent content){
        getContentPane().add( content, BorderLayout.CENTER);
        getContentPane().add( buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Can be called to add the ok and cancel buttons to a panel as they are set-up
     */
    protected void layoutButtons(JPanel panel) {
        FontUtils.styleButton( okButton);
        FontUtils.styleButton( cancelButton);
        if( shouldShowOk()) {
            panel.add( okButton);
        }
        if( shouldShowCancel()) {
            panel.add( cancelButton);
        }
        // The help button is laid out only in non-default modes, whatever shouldShowHelp returns.
        if( hasExtraButton()) {
            panel.add( helpButton);
        }
    }

    protected void addButton(final AbstractButton button){
        _buttonGroup.add( button);
        updateButtonState();
    }

    /**
     * Show the dialog
     */
    public void showDialog(){
        ArrayUtils.showWindow(this);
    }

    /**
     * Client notification to dispose caused by the user pressing OK button
     */
    protected final void onOkAction() {
        // When onOk returns false the dialog stays open and confirmed is left unchanged.
        if( onOk()) {
            confirmed = true;
            dispose();
        }
    }

    protected void onCancelAction() {
        SearchRecorder2.record( null, null);
        // The dialog is disposed after onCancel whatever onCancel does.
        onCancel();
        dispose();
    }

    /**
     * Shows the dialog and returns when it is disposed
     * @return true if user didn't cancel the dialog (i.e. they pressed ok), false otherwise
     */
    public boolean showModal(){
        // Reset first so a reused dialog does not report an earlier OK. For a modal dialog
        // setVisible blocks until it is hidden; for a non-modal one this returns at once.
        confirmed = false;
        setVisible( true);
        return confirmed;
    }

    public void setOkEnabled(boolean enabled){
        okButton.setEnabled(enabled);
    }

    static ButtonMode getModeOf(OkCancelDialog ocd) {
        return ocd.defaultMode;
    }
}
