package solleza.data;

/**
 * Notice with a code and a message; the message defaults to the code's default message.
 */
public class DataNoticeInfo {
    private final DataNotice.Code code;
    private String message;
    /**
     * Event type
     * @return Event type
     */
    public DataNotice.Code getCode() {
        return code;
    }
    /**
     * Generated or custom message.
     * @return Message text
     */
    public String getMessage() {
        return message;
    }
    public DataNoticeInfo(DataNotice.Code code) {
        // The default message is read once, here. A null code throws NullPointerException at this
        // point.
        this(code,code.defaultMessage());
    }
    public DataNoticeInfo(DataNotice.Code code, String message) {
        this.code = code;
        this.message = message;
    }
    
    
}
