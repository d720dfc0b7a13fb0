/*
 * Maps a numeric type to a message object: 2, 3 and 4 get typed messages built from the data
 * string, while 1 and any other value get the base message and the data is dropped.
 */
package unnamed;

public class C2CMessageFactory {
    public static C2CMessage create(int type, String data) {
        if (type == 1) {
            return new C2CMessage();
        }
        if (type == 2) {
            return new C2CPauseXCastMsg(data);
        }
        if (type == 3) {
            return new C2CPushUpdateMsg(data);
        }
        if (type != 4) {
            return new C2CMessage();
        }
        return new C2CQueryMsg(data);
    }
}
