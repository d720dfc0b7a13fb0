package unnamed;

import com.tencent.mm.plugin.talkroom.component.v2engine;

/**
 * Applies the device's audio adaptation to the talk-room engine.
 */
public interface EngineAdapterService {

    /**
     * Adjusts the engine's sample rate to the device.
     */
    void adapterInitv2engineSampleRate(v2engine engine);

    /**
     * Applies the device's engine commands.
     */
    void adapterEngineCmd(v2engine engine);
}
