/*
 * LogSink that appends each message as a new line of the calendar panel's log area.
 */
package pelbetec.privatehk;

import javax.swing.JTextArea;

import obtator.jutils.LogSink;

class LogTextAreaWriter implements LogSink
{
    LogTextAreaWriter( CalendarPanel calendar_panel )
    {
        calendar_panel_ = calendar_panel;
    }


    public void log( String text )
    {
        JTextArea area = CalendarPanel.logArea( calendar_panel_ );
        // A newline is added only between entries, so logging "a" and then "b" gives "a\nb" with
        // no leading blank line.
        if( area.getText().length() > 0 ) {
            area = CalendarPanel.logArea( calendar_panel_ );
            area.setText( area.getText() + "\n" + text );
        }
        else {
            area.setText( text );
        }
    }


    public boolean isEnabled()
    {
        // Always reports enabled, so callers that check this never skip a message.
        return true;
    }


    private final CalendarPanel calendar_panel_;
}
