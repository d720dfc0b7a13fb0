package unnamed;

import com.tencent.wework.foundation.model.pb.WwMessage;

/** Told the result of a voice translation: 0 and the text, or an error code (5: it took too long). */
public interface VoiceTransListener {
    /**
     * Check ret before reading transInfo; only 0 carries the text.
     */
    void onResult(int ret, WwMessage.VoiceTransInfo transInfo);
}
