package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;

/**
 * The device's adaptation settings for its cameras and its audio, as the server's adapter config gives them (-1 or
 * 0: none set). update reads that config, an XML document whose sections (frontCamera, backCamera, audio, voice)
 * hold elements named as the fields they set, each with a number:
 * {@code <config><audio><streamtype>0</streamtype></audio><backCamera><previewRotation>90</previewRotation>
 * </backCamera></config>}.
 */
public class CameraConfigs {

    /**
     * Static fields initialise in text order, so INSTANCE must stay above instance. Placed below
     * it, instance would copy null.
     */
    public static final CameraConfigs INSTANCE = new CameraConfigs();
    /** The same settings under the name the voice message code uses. */
    public static final CameraConfigs instance = INSTANCE;
    /** The audio settings. */
    public static final AudioConfig audioConfig = new AudioConfig();

    /**
     * A CameraSetting's fields start at 0 (none set), unlike the -1 of the other settings.
     */
    public final CameraProfile.CameraSetting frontSetting = new CameraProfile.CameraSetting();
    public final CameraProfile.CameraSetting backSetting = new CameraProfile.CameraSetting();
    /** A voice message's frame duration in milliseconds. */
    public int voicemsgfd = -1;
    /** The voice recorder's audio format. */
    public int audioformat = -1;
    /** 2: the recorder's frames are read on its own callback, not by a thread. */
    public int pcmReadMode = -1;
    /** How many frames the recorder's buffer holds. */
    public int pcmBufferRate = -1;

    /** The audio settings of calls: stream types, audio modes, sources and the engine's echo, noise and gain. */
    public static class AudioConfig {
        public int streamtype = -1;
        public int incomingStreamType = -1;
        public int notIncomingStreamType = -1;
        public int notIncomingBluetoothStreamType = -1;
        public int speakerStreamType = -1;
        public int callingBluetoothStreamType = -1;
        public int micMode = -1;
        public int bluetoothMicMode = -1;
        public int phoneMode = -1;
        public int speakerMode = -1;
        public int bluetoothPhoneMode = -1;
        public int ringingSpeakerMode = -1;
        public int callingPhoneMode = -1;
        public int recordBufferFactor = -1;
        public int inputVolumeScale = -1;
        public int inputVolumeScaleForSpeaker = -1;
        public int outputVolumeScale = -1;
        public int outputVolumeScaleForSpeaker = -1;
        public int ehanceHeadsetEC = -1;
        public int setECModeLevelForHeadSet = -1;
        public int setECModeLevelForSpeaker = -1;
        public int enableSpeakerEnhanceEC = -1;
        public int aecMode = -1;
        public int nsMode = -1;
        public int rnnNsMode = -1;
        public int agcMode = -1;
        public int agcPrefix = -1;
        public int agctargetdb = -1;
        public int agcgaindb = -1;
    }

    /** Sets the settings that the config names; the others keep their values. A config that does not read changes none. */
    public static synchronized void update(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Object section = null;
            String name = null;
            // section changes only when another section tag opens and is not cleared at its end
            // tag. Each element's text is set on the section opened last before it. For example,
            // <voice><voicemsgfd>20</voicemsgfd></voice> sets INSTANCE.voicemsgfd to 20.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // name takes every opening tag, section tags included. Whitespace-only text is
                    // skipped, so the text between tags never sets anything.
                    name = parser.getName();
                    Object named = sectionOf(name);
                    if (named != null) {
                        section = named;
                    }
                } else if (event == XmlPullParser.TEXT && section != null && name != null
                        && !parser.getText().trim().isEmpty()) {
                    set(section, name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing name at each end tag keeps text that follows a closing element from
                    // being set under that element's name.
                    name = null;
                }
            }
        } catch (Exception e) {
            // Fields are set while the parse runs, so settings set before the exception keep their
            // new values.
            Logger3.error("CameraConfigs", new Object[]{"update: config does not read", e});
        }
    }

    /**
     * Only these four tags open a section. Any other tag is taken as a field name in the current
     * section.
     */
    private static Object sectionOf(String name) {
        switch (name) {
            case "frontCamera":
                return INSTANCE.frontSetting;
            case "backCamera":
                return INSTANCE.backSetting;
            case "audio":
                return audioConfig;
            case "voice":
                return INSTANCE;
            default:
                return null;
        }
    }

    private static void set(Object section, String field, String value) {
        try {
            // getField finds only public fields, so an element must match a public field's name
            // exactly, case included. Renaming a field stops configs from setting it.
            Field f = section.getClass().getField(field);
            // Fields that are not int, such as frontSetting inside the voice section, are passed
            // over without a log.
            if (f.getType() == int.class) {
                // Takes a decimal integer with an optional sign. "90" sets 90, while "90.0" fails
                // and is logged.
                f.setInt(section, Integer.parseInt(value));
            }
        } catch (NoSuchFieldException | NumberFormatException | IllegalAccessException e) {
            Logger3.warn("CameraConfigs", new Object[]{"update: no setting ", field, value});
        }
    }
}
