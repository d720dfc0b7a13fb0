/*
 * Tests that the player, set to 16 kHz mono with 20 ms frames, pulls frames of the format's byte
 * length from its frame source once started, and that a format change is accepted again after the
 * player is stopped and uninitialised.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playerPullsFramesOfTheFormatsLength() throws Exception {
        AudioPlayer player = new AudioPlayer();
        assertEquals(1, player.setPlayerFormat(16000, 1, 20));
        // 16000 × 1 channel × 20 / 1000 gives 320 samples per frame; 640 bytes is two bytes for
        // each of them.
        assertEquals(640, player.getFrameLen());
        assertTrue(player.initPlayer(false) >= 0);

        // Waiting for three pulls shows the player keeps pulling in a loop rather than asking only
        // once.
        CountDownLatch pulled = new CountDownLatch(3);
        int[] sizes = new int[1];
        player.setFrameSource((buf, size) -> {
            sizes[0] = size;
            pulled.countDown();
            // Returning the requested size reports a full frame filled.
            return size;
        });
        assertEquals(1, player.startPlayer());
        assertTrue(pulled.await(5, TimeUnit.SECONDS));
        player.stopPlayer();
        player.uninitPlayer();
        assertEquals(640, sizes[0]);
        // A format change is refused while playing only.
        assertEquals(1, player.setPlayerFormat(8000, 2, 10));
    }
}
