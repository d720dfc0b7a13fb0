package unnamed;

/**
 * Options a room is set up with before it is entered (none are set by the app).
 */
public class TalkRoomOptions {
}
