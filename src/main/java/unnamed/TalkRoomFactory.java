/*
 * Gets the AudioSettings singleton, initialises it with the context and path, and returns it as
 * the room controller.
 */
package unnamed;

import android.content.Context;

public class TalkRoomFactory {

    public static SpeakerSwitch createController(Context context, String path) {
        AudioSettings audioSettings = AudioSettings.getInstance();
        audioSettings.initContext(context, path);
        return audioSettings;
    }

}
