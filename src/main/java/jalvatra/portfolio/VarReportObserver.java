/*
 * Receives the reply to a VaR report request and leaves a message for a parked thread in the
 * shared properties under MSG. A reply that arrives after the directory's session ID has changed
 * is reported as such. Otherwise the report is the text from the first XML declaration up to the
 * last cmd=END; marker, and a reply without the declaration gets a translated failure message. A
 * rejection stores the translated reason, and every path clears the shared flag and unparks the
 * waiting thread.
 */
package jalvatra.portfolio;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import bravania.OdmTransporterObserverITF;

import calvarel.Directory;

class VarReportObserver
    implements OdmTransporterObserverITF
{

    VarReportObserver(MessageBundle messages, int session, Properties parms, AtomicBoolean flag, Thread thread)
    {
        owner = messages;
        sessionId = session;
        props = parms;
        done = flag;
        waiter = thread;
    }

    @Override
    public void onURLReady(int cmdId, String response)
    {
        int flag = JalvaTraManager.flag;
        int start = sessionId;
        if(flag == 0) {
            if(start != Directory.getInstance().getSessionId()) {
                props.setProperty("MSG", MessageBundle.translate("RiskNav session changed"));
                if(flag == 0) {
                    done.set(false);
                    LockSupport.unpark(waiter);
                    return;
                }
            }
            // Example: in 'ab<?xml v?>cmd=END;' start is 2 and end is 11, so the report is '<?xml
            // v?>', without the marker.
            start = response.indexOf("<?xml ");
        }
        int end = response.lastIndexOf("cmd=END;");
        int checked = start;
        if(flag == 0) {
            if(checked == -1) {
                props.setProperty("MSG", MessageBundle.translate("Couldn't extract VaR report from response."));
                done.set(false);
                LockSupport.unpark(waiter);
                return;
            }
            // Once the declaration is found, whether the end marker is present decides between
            // extracting the report and the failure message.
            checked = end;
        }
        if(checked != -1) {
            props.setProperty("MSG", response.substring(start, end));
            if(flag != 0) {
                props.setProperty("MSG", MessageBundle.translate("Couldn't extract VaR report from response."));
            }
        } else {
        props.setProperty("MSG", MessageBundle.translate("Couldn't extract VaR report from response."));
        }
        done.set(false);
        LockSupport.unpark(waiter);
        return;
    }

    @Override
    public void onRequestRejected(int cmdId, String reason)
    {
        int flag = JalvaTraManager.flag;
        if(flag == 0) {
            // A changed session takes priority over the rejection reason.
            if(sessionId != Directory.getInstance().getSessionId()) {
                props.setProperty("MSG", MessageBundle.translate("RiskNav session changed"));
                if(flag != 0) {
                    props.setProperty("MSG", MessageBundle.translate(reason));
                }
            } else {
            props.setProperty("MSG", MessageBundle.translate(reason));
            }
        }
        done.set(false);
        LockSupport.unpark(waiter);
    }

    /**
     * Session ID captured at creation and compared with the directory's current one when a reply
     * arrives.
     */
    final int sessionId;
    final Properties props;
    final AtomicBoolean done;
    final Thread waiter;
    final MessageBundle owner;
}
