package oicq.wlogin_sdk.tools;

/** The login server's message on a request's outcome: its type (the result code), title, text and further detail. */
public class ErrMsg {

    /**
     * This is 0 by default, the code that callbacks treat as success.
     */
    private int type;
    /**
     * The texts start empty, so getters return non-null unless the four-argument constructor is
     * given null.
     */
    private String title = "";
    private String message = "";
    private String otherinfo = "";

    public ErrMsg() {
    }

    public ErrMsg(int type, String title, String message, String otherinfo) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.otherinfo = otherinfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOtherinfo() {
        return otherinfo;
    }
}
