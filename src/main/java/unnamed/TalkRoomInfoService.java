package unnamed;

/**
 * The talk room in progress, as the engine needs to know it.
 */
public interface TalkRoomInfoService {

    boolean isOpusEnabled();

    int getAbility();

    String getClientID();

    String getGroupId();

    int getRoomId();
}
