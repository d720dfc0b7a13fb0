package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer {

    private SoundPool soundPool;
    private SparseIntArray soundIds = new SparseIntArray();
    private Context mContext;

    public SoundPlayer(Context context) {
        this.mContext = context;
        init(AudioManager.STREAM_SYSTEM);
    }

    private void init(int streamType) {
        // At most one sound plays at a time.
        soundPool = new SoundPool(1, streamType, 5);
    }

    public void loadSounds(int[] rawIds) {
        if (rawIds != null) {
            for (int id : rawIds) {
                // Keyed by raw resource id. The value is the pool's own sound id.
                soundIds.put(id, soundPool.load(mContext, id, 1));
            }
        }
    }

    /**
     * An id never loaded maps to 0, which is not a loaded pool sound, so nothing plays.
     */
    public void play(int soundId) {
        // volume float Sets the volume (from 0 to 1)
        soundPool.play(soundIds.get(soundId), // SoundID int
                1.0f, // leftVolume float
                1.0f, // rightVolume float
                0, // priority int
                0, // loop int (0 = no loop)
                1.0f // rate float (from 0.5 to 2)
        );
    }

    public void release() {
        Logger3.d("SoundPlayer", "release");
        soundIds.clear();
        soundPool.release();
    }
}
