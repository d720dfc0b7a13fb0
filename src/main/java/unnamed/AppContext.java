package unnamed;

import com.tencent.wework.login.api.IAccount;

/**
 * The first-named holder of the application: the same context and helpers as {@link AppContext2}, and the
 * session of the signed-in account.
 */
public class AppContext extends AppContext2 {

    /**
     * One session serves the whole app. It reads the account on each call rather than keeping the
     * vid.
     */
    private static final Session SESSION = new Session();

    protected AppContext() {
    }

    public static Session getSession() {
        return SESSION;
    }

    /** The signed-in account as the reports see it. */
    public static class Session {

        /** The signed-in user's vid, or 0. */
        public long getUserVid() {
            return IAccount.get().getVid();
        }
    }
}
