/*
 * Chooses stream types, phone modes, audio sources and record buffer sizes for voice calls. Each
 * choice starts from a device preset flag in IssueSettings and is then overridden by a field of
 * CameraConfigs.audioConfig, where -1 means the field is not set. Bluetooth state is read from
 * TalkRoomController on every call, so the same arguments can give different results as headsets
 * connect. Most chooser methods record their result in static fields; reportAction appends those
 * fields to every statistics event, and adapterRefreshVoipSetting clears them when a new adapter
 * config is loaded. applyAppCommands sends the same two-layer settings to the native engine as
 * setAppCmd calls.
 */
package unnamed;

import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.mm.plugin.voip.model.IVoipJni;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.statistics.SS;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioConstants {
  /**
   * Read from the bluetooth helper once, when the class is first loaded; nothing in this class
   * updates it. getRetryStreamType uses it to decide which calling field to record into.
   */
  public static boolean speakerOn = TalkRoomController.getBluetoothHelper().isSpeakerphoneOn();
  public static int defaultSampleFactor = 1;
  public static int defaultVolumeLimit = 50;
  public static int defaultNsLevel = 4;
  public static int jitterBufferMs = 250;
  public static int jitterMinFrames = 2;
  public static int jitterMaxMs = 250;
  public static int vadThreshold = 50;
  public static int plcLevel = 2;
  public static int initialDelayMs = 0;
  public static int timeoutMs = 10000;
  public static int retryCount = 2;
  public static int maxRetryCount = 2;
  /**
   * Recorded choices, each -1 until the matching method records one and again after
   * resetRecordedModes; reportAction appends all eight to its event text in a fixed order.
   */
  public static int expectedCallingPhoneMode = -1;
  public static int expectedRingingSpeakerMode = -1;
  public static int expectedAudioSource = -1;
  public static int expectedRetryStreamType = -1;
  public static int callStreamTypeNotIncoming = -1;
  public static int callStreamTypeIncoming = -1;
  public static int callingStreamTypeSpeakerOff = -1;
  public static int callingStreamTypeSpeakerOn = -1;
  /** The audio mode that a recording started in, with the speaker on and off. */
  public static int speakerOnMode = -1;
  public static int speakerOffMode = -1;

  /**
   * For an incoming call the default comes from the music-stream flag (3 or 2) and is then
   * replaced by incomingStreamType when that field is set. Outgoing calls start at 0 and take 3
   * only when the same flag is set.
   */
  public static int chooseCallStreamType(boolean isCallIn) {
    int streamType = 0;
    if (isCallIn) {
      if (IssueSettings.useMusicStreamForCallStream) {
        streamType = 3;
      } else {
        streamType = 2;
      }
      if (CameraConfigs.audioConfig.incomingStreamType > -1) {
        streamType = CameraConfigs.audioConfig.incomingStreamType;
      }
      callStreamTypeIncoming = streamType;
    } else {
      if (IssueSettings.useMusicStreamForCallStream) {
        streamType = 3;
      }
      // With bluetooth on, only the bluetooth-specific override is consulted and
      // notIncomingStreamType is ignored. For example, an outgoing call with bluetooth on, no flag
      // and both bluetooth fields at -1 returns 0.
      if (TalkRoomController.getBluetoothHelper().isBluetoothOn()) {
        if (CameraConfigs.audioConfig.notIncomingBluetoothStreamType > -1) {
          streamType = CameraConfigs.audioConfig.notIncomingBluetoothStreamType;
        }
      } else if (CameraConfigs.audioConfig.notIncomingStreamType > -1) {
        streamType = CameraConfigs.audioConfig.notIncomingStreamType;
      }
      callStreamTypeNotIncoming = streamType;
    }
    Logger3.d("VoipAdapterUtil", new Object[]{"adapterCallSteamType#streamType=", streamType, ",isCallIn=", isCallIn});
    return streamType;
  }

  /**
   * The speaker-on path starts from initCallingStreamType, but useMusicStreamForSpeaker then
   * forces 3 even when the config streamtype was set; only speakerStreamType overrides that.
   */
  public static int chooseCallingStreamType(boolean newSpeakerMode) {
    int streamType = 0;
    if (newSpeakerMode) {
      streamType = initCallingStreamType();
      if (IssueSettings.useMusicStreamForSpeaker) {
        streamType = 3;
      }
      if (CameraConfigs.audioConfig.speakerStreamType > -1) {
        streamType = CameraConfigs.audioConfig.speakerStreamType;
      }
      callingStreamTypeSpeakerOn = streamType;
    } else {
      // Speaker off with bluetooth on skips initCallingStreamType and returns 0 unless
      // callingBluetoothStreamType is set.
      if (TalkRoomController.getBluetoothHelper().isBluetoothOn()) {
        if (CameraConfigs.audioConfig.callingBluetoothStreamType > -1) {
          streamType = CameraConfigs.audioConfig.callingBluetoothStreamType;
        }
      } else {
        streamType = initCallingStreamType();

        if (CameraConfigs.audioConfig.streamtype > -1) {
          streamType = CameraConfigs.audioConfig.streamtype;
        }
      }
      callingStreamTypeSpeakerOff = streamType;
    }
    Logger3.d("VoipAdapterUtil", new Object[]{"adapterCallingStreamType#streamType=", streamType, " speakerOn: ", newSpeakerMode});
    return streamType;
  }

  /**
   * Precedence is config streamtype, then the music flag (3), then the system flag (1), otherwise
   * 0; the config field wins even when both flags are set.
   */
  private static int initCallingStreamType() {
    int streamType = 0;
    Logger3.d("VoipAdapterUtil", new Object[]{"DeviceInfo.mAudioInfo.streamtype: ", CameraConfigs.audioConfig.streamtype});
    if (CameraConfigs.audioConfig.streamtype > -1) {
      streamType = CameraConfigs.audioConfig.streamtype;
    } else if (IssueSettings.useMusicStreamForCalling) {
      streamType = 3;
    } else if (IssueSettings.useSystemStreamForCalling) {
      streamType = 1;
    }
    Logger3.d("VoipAdapterUtil", new Object[]{"initCallingStreamType#streamType=", streamType});
    return streamType;
  }

  /**
   * Bluetooth starts at 1 and only bluetoothMicMode can change it. Without bluetooth the default
   * is 7, the mic flag turns it back to 1, and micMode overrides both. Nothing here records the
   * result in expectedAudioSource.
   */
  public static int initAudioSource() {
    int src = 1;
    if (TalkRoomController.getBluetoothHelper().isBluetoothOn()) {
      if (CameraConfigs.audioConfig.bluetoothMicMode > -1) {
        src = CameraConfigs.audioConfig.bluetoothMicMode;
      }
    } else {
      src = 7;
      if (IssueSettings.useMicAudioSource) {
        src = 1;
      }
      if (CameraConfigs.audioConfig.micMode > -1) {
        src = CameraConfigs.audioConfig.micMode;
      }
    }
    Logger3.d("VoipAdapterUtil", new Object[]{"initAudioSource#src=", src});
    return src;
  }

  /**
   * Starts at 3, so a branch whose flags are all false keeps 3 unless a config field is set. Only
   * the non-VoIP branches record their result, in expectedRingingSpeakerMode or
   * expectedCallingPhoneMode.
   */
  public static int switchSpeakerMode(boolean isVoip, boolean isSpeakerphoneOn) {
    int usePhoneMode = 3;
    Logger3.d("VoipAdapterUtil", new Object[]{"adapterSwitchSpeakerMode isVoip: ", isVoip, " isSpeakerphoneOn: ", isSpeakerphoneOn});

    if (isVoip) {
      if (isSpeakerphoneOn) {
        if (IssueSettings.voipSpeakerModeNormal) {
          usePhoneMode = 0;
        } else if (IssueSettings.voipSpeakerModeInCall) {
          usePhoneMode = 2;
        }
        if (CameraConfigs.audioConfig.speakerMode > -1) {
          usePhoneMode = CameraConfigs.audioConfig.speakerMode;
        }
        Logger3.d("VoipAdapterUtil", new Object[]{"dht_test_android   voip doShiftSpeaker useSpeakerMode:", usePhoneMode});
      } else {
        // With bluetooth on, the flags are skipped: bluetoothPhoneMode is used when set, otherwise
        // 0.
        if (TalkRoomController.getBluetoothHelper().isBluetoothOn()) {
          if (CameraConfigs.audioConfig.bluetoothPhoneMode > -1) {
            usePhoneMode = CameraConfigs.audioConfig.bluetoothPhoneMode;
          } else {
            usePhoneMode = 0;
          }
        } else {
          // The Normal flag is checked first, so with both VoIP phone flags set the result is 0;
          // phoneMode then overrides either.
          if (IssueSettings.voipPhoneModeNormal) {
            usePhoneMode = 0;
          } else if (IssueSettings.voipPhoneModeInCall) {
            usePhoneMode = 2;
          }
          if (CameraConfigs.audioConfig.phoneMode > -1) {
            usePhoneMode = CameraConfigs.audioConfig.phoneMode;
          }
        }
        Logger3.d("VoipAdapterUtil", new Object[]{"dht_test_android   voip doShiftSpeaker usePhoneMode:", usePhoneMode, "  isBluetoothOn: ", TalkRoomController.getBluetoothHelper().isBluetoothOn()});
      }
    } else if (isSpeakerphoneOn) {
      if (IssueSettings.ringingSpeakerModeInCall) {
        usePhoneMode = 2;
      } else if (!IssueSettings.ringingSpeakerModeInCommunication) {
        usePhoneMode = 0;
      }
      if (CameraConfigs.audioConfig.ringingSpeakerMode > -1) {
        usePhoneMode = CameraConfigs.audioConfig.ringingSpeakerMode;
      }
      expectedRingingSpeakerMode = usePhoneMode;
      Logger3.d("VoipAdapterUtil", new Object[]{"expected ringing speaker mode after shift mode:", usePhoneMode});
    } else {
      if (TalkRoomController.getBluetoothHelper().isBluetoothOn()) {
        if (CameraConfigs.audioConfig.bluetoothPhoneMode > -1) {
          usePhoneMode = CameraConfigs.audioConfig.bluetoothPhoneMode;
        } else {
          usePhoneMode = 0;
        }
      } else {
        // Unlike the VoIP branch, the fallback here when no flag is set is 2, not 3.
        if (IssueSettings.callingPhoneModeNormal) {
          usePhoneMode = 0;
        } else if (IssueSettings.callingPhoneModeInCommunication) {
          usePhoneMode = 3;
        } else {
          usePhoneMode = 2;
        }
        if (CameraConfigs.audioConfig.callingPhoneMode > -1) {
          usePhoneMode = CameraConfigs.audioConfig.callingPhoneMode;
        }
      }
      expectedCallingPhoneMode = usePhoneMode;
      Logger3.d("VoipAdapterUtil", new Object[]{"expected calling phone mode after shift mode: ", usePhoneMode, ":isBluetoothOn:" + TalkRoomController.getBluetoothHelper().isBluetoothOn()});
    }

    return usePhoneMode;
  }

  /**
   * Alternates between two values: 0 becomes 3, and any other input, including 3 or 2, becomes 0.
   * Calling it repeatedly therefore swaps 0 and 3.
   */
  public static int getRetryStreamType(int streamType) {
    if (streamType == 0) {
      streamType = 3;
    } else {
      streamType = 0;
    }
    Logger3.d("VoipAdapterUtil", new Object[]{"adapterGetReTryStreamType#streamType=", streamType});
    // The result is recorded into the speaker-on or speaker-off calling field according to
    // speakerOn as it was at class load, not the current speaker state.
    if (speakerOn) {
      callingStreamTypeSpeakerOn = streamType;
    } else {
      callingStreamTypeSpeakerOff = streamType;
    }
    return streamType;
  }

  /**
   * The factor comes from the config when that field is at least 0, otherwise from the device
   * preset. For example, frameSize 320 with factor 3 gives 960, and a config factor of 0 gives 0.
   */
  public static int getRecordBufferSize(int frameSize) {
    int recordBufferFactor;
    if (CameraConfigs.audioConfig.recordBufferFactor > -1) {
      recordBufferFactor = CameraConfigs.audioConfig.recordBufferFactor;
    } else {
      recordBufferFactor = IssueSettings.recordBufferFactor;
    }
    int len = recordBufferFactor * frameSize;
    Logger3.d("VoipAdapterUtil", new Object[]{"adpterGetRecordBufferSize frameSize: ", frameSize, " len: ", len});
    return len;
  }

  // Device-specific presets first, then overrides from the adapter config.
  public static void applyAppCommands(IVoipJni voipJniApi) {
    // Two-byte buffer shared by most presets and rewritten between calls, so in the scale 4 and 6
    // preset the 414 call is sent with 4,4 and the 415 call with 6,6.
    byte[] bval = { 0, 0 };
    // Presets form one else-if chain, so only the first matching device flag applies, even when
    // several flags are true.
    if (IssueSettings.volumeScale2SpeakerEcLevel4) {
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(414, bval, bval.length);
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(419, 0);
      voipJniApi.setAppCmd(418, 4);
    } else if (IssueSettings.volumeScale4And6Alt || IssueSettings.volumeScale4And6) {
      bval[0] = 4;
      bval[1] = 4;
      voipJniApi.setAppCmd(414, bval, bval.length);

      bval[0] = 6;
      bval[1] = 6;
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(416, 1);
      voipJniApi.setAppCmd(417, 3);
    } else if (IssueSettings.enhanceHeadsetEc) {
      voipJniApi.setAppCmd(416, 1);
    } else if (IssueSettings.inputVolumeScale2) {
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(414, bval, bval.length);
    } else if (IssueSettings.outputVolumeScale2EcLevels) {
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(417, 3);
      voipJniApi.setAppCmd(418, 4);
      voipJniApi.setAppCmd(416, 1);
    } else if (IssueSettings.headsetEcLevel3) {
      voipJniApi.setAppCmd(417, 3);
    } else if (IssueSettings.inputVolumeScale2And1) {
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 2;
      bval[1] = 1;
      voipJniApi.setAppCmd(414, bval, bval.length);
      voipJniApi.setAppCmd(417, 3);
    } else if (IssueSettings.agc12WithEnhancedEc) {
      voipJniApi.setAppCmd(416, 1);
      byte[] optionVal = new byte[4];
      optionVal[0] = 0;
      optionVal[1] = 0;
      optionVal[2] = 0;
      optionVal[3] = 0;
      optionVal[0] = 2;
      optionVal[1] = 2;
      optionVal[2] = 12;
      optionVal[3] = 9;
      voipJniApi.setAppCmd(404, optionVal, optionVal.length);
      voipJniApi.setAppCmd(418, 4);
    }
    else if (IssueSettings.headsetEcLevel3Alt) {
      voipJniApi.setAppCmd(417, 3);
    } else if (IssueSettings.volumeScaleHeadsetOutput1) {
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(414, bval, bval.length);

      bval[0] = 0;
      bval[1] = 1;
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(417, 3);
      voipJniApi.setAppCmd(418, 4);
    }
    else if (IssueSettings.outputVolumeScale1HeadsetEc3) {
      voipJniApi.setAppCmd(417, 3);
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 0;
      bval[1] = 1;
      voipJniApi.setAppCmd(415, bval, bval.length);
    }
    else if (IssueSettings.volumeScaleOutput1And2) {
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(414, bval, bval.length);
      bval[0] = 1;
      bval[1] = 2;
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(417, 3);
    }
    else if (IssueSettings.volumeScaleOutput1And2Alt) {
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 2;
      bval[1] = 2;
      voipJniApi.setAppCmd(414, bval, bval.length);
      bval[0] = 1;
      bval[1] = 2;
      voipJniApi.setAppCmd(415, bval, bval.length);
      voipJniApi.setAppCmd(417, 3);
    }
    else if (IssueSettings.agc15HeadsetEc3) {
      byte[] optionVal = new byte[4];
      optionVal[0] = 0;
      optionVal[1] = 0;
      optionVal[2] = 0;
      optionVal[3] = 0;
      optionVal[0] = 2;
      optionVal[1] = 2;
      optionVal[2] = 15;
      optionVal[3] = 9;
      voipJniApi.setAppCmd(404, optionVal, optionVal.length);
      voipJniApi.setAppCmd(417, 3);
    }
    else if(IssueSettings.speakerInputScale6Ns2){
        bval[0] = 0;
        bval[1] = 6;
        voipJniApi.setAppCmd(414, bval, bval.length);
        voipJniApi.setAppCmd(408, 2);
        voipJniApi.setAppCmd(417, 3);
    }
    else if (IssueSettings.headsetEcLevel1SpeakerEcLevel2) {
      voipJniApi.setAppCmd(417, 1);
      voipJniApi.setAppCmd(418, 2);
    } else if (IssueSettings.agc3HeadsetEc3) {
      byte[] optionVal = new byte[4];
      optionVal[0] = 0;
      optionVal[1] = 0;
      optionVal[2] = 0;
      optionVal[3] = 0;
      optionVal[0] = 2;
      optionVal[1] = 2;
      optionVal[2] = 3;
      optionVal[3] = 9;
      voipJniApi.setAppCmd(404, optionVal, optionVal.length);
      voipJniApi.setAppCmd(417, 3);
    } else if (IssueSettings.disableSpeakerEnhanceEcOutputScale3) {
      voipJniApi.setAppCmd(419, 0);
      bval[0] = 0;
      bval[1] = 0;
      bval[0] = 0;
      bval[1] = 3;
      voipJniApi.setAppCmd(415, bval, bval.length);
    } else if (IssueSettings.agcMode3Level12) {
      byte[] optionVal2 = new byte[4];
      optionVal2[0] = 0;
      optionVal2[1] = 0;
      optionVal2[2] = 0;
      optionVal2[3] = 0;
      optionVal2[0] = 3;
      optionVal2[1] = 2;
      optionVal2[2] = 12;
      optionVal2[3] = 9;
      voipJniApi.setAppCmd(404, optionVal2, optionVal2.length);
    } else if (IssueSettings.disableSpeakerEnhanceEc) {
      voipJniApi.setAppCmd(419, 0);
    } else if (IssueSettings.keepDefaultAppCmds) {

    }

    // Config overrides are sent after the preset, so they reach the engine last. A pair is sent
    // when either half is set, and the unset half is sent as 0; for example, inputVolumeScale 3
    // with inputVolumeScaleForSpeaker -1 sends 3,0.
    if (CameraConfigs.audioConfig.inputVolumeScale > -1 || CameraConfigs.audioConfig.inputVolumeScaleForSpeaker > -1) {
      bval = new byte[2];
      bval[0] = 0;
      bval[1] = 0;
      if (CameraConfigs.audioConfig.inputVolumeScale > -1) {
        // The cast keeps only the low 8 bits, so config values above 127 arrive as negative bytes;
        // 200, for example, becomes -56.
        bval[0] = (byte)CameraConfigs.audioConfig.inputVolumeScale;
      }
      if (CameraConfigs.audioConfig.inputVolumeScaleForSpeaker > -1) {
        bval[1] = (byte)CameraConfigs.audioConfig.inputVolumeScaleForSpeaker;
      }
      voipJniApi.setAppCmd(414, bval, bval.length);
    }

    if (CameraConfigs.audioConfig.outputVolumeScale > -1 || CameraConfigs.audioConfig.outputVolumeScaleForSpeaker > -1) {
      bval = new byte[2];
      bval[0] = 0;
      bval[1] = 0;
      if (CameraConfigs.audioConfig.outputVolumeScale > -1) {
        bval[0] = (byte)CameraConfigs.audioConfig.outputVolumeScale;
      }
      if (CameraConfigs.audioConfig.outputVolumeScaleForSpeaker > -1) {
        bval[1] = (byte)CameraConfigs.audioConfig.outputVolumeScaleForSpeaker;
      }
      voipJniApi.setAppCmd(415, bval, bval.length);
    }
    if (CameraConfigs.audioConfig.ehanceHeadsetEC > -1) {
      voipJniApi.setAppCmd(416, CameraConfigs.audioConfig.ehanceHeadsetEC); // set EnHeadsetHancedEC
    }
    if (CameraConfigs.audioConfig.setECModeLevelForHeadSet > -1) {
      voipJniApi.setAppCmd(417, CameraConfigs.audioConfig.setECModeLevelForHeadSet); // setECModeLevelForHeadSet
    }
    if (CameraConfigs.audioConfig.setECModeLevelForSpeaker > -1) {
      voipJniApi.setAppCmd(418, CameraConfigs.audioConfig.setECModeLevelForSpeaker); // setECModeLevelForSpeaker
    }
    if (CameraConfigs.audioConfig.enableSpeakerEnhanceEC > -1) {
      voipJniApi.setAppCmd(419, CameraConfigs.audioConfig.enableSpeakerEnhanceEC); // enableSpeakerEnhanceEC
    }
    // For aecMode and nsMode, -2 sends the matching unset command, any value of 0 or more sets
    // that mode, and -1 sends nothing.
    if (CameraConfigs.audioConfig.aecMode > -1) {
      voipJniApi.setAppCmd(406, CameraConfigs.audioConfig.aecMode);// set aec mode
    } else if (CameraConfigs.audioConfig.aecMode == -2) {
      voipJniApi.setAppCmd(407); // unset aec mode
    }
    if (CameraConfigs.audioConfig.nsMode > -1) {
      voipJniApi.setAppCmd(408, CameraConfigs.audioConfig.nsMode);// set ns mode
    } else if (CameraConfigs.audioConfig.nsMode == -2) {
      voipJniApi.setAppCmd(409); // unset ns mode
    }
    // A set agcMode sends 404 only when both agctargetdb and agcgaindb are also set; otherwise no
    // AGC command is sent and the preset AGC flags below are skipped.
    if (CameraConfigs.audioConfig.agcMode > -1) {
      if (CameraConfigs.audioConfig.agctargetdb > -1 && CameraConfigs.audioConfig.agcgaindb > -1) {
        byte[] optionVal = new byte[4];
        optionVal[0] = 0;
        optionVal[1] = 0;
        optionVal[2] = 0;
        optionVal[3] = 0;
        optionVal[0] = (byte)CameraConfigs.audioConfig.agcPrefix;
        optionVal[1] = (byte)CameraConfigs.audioConfig.agcMode;
        optionVal[2] = (byte)CameraConfigs.audioConfig.agctargetdb;
        optionVal[3] = (byte)CameraConfigs.audioConfig.agcgaindb;
        voipJniApi.setAppCmd(404, optionVal, optionVal.length);
        Logger3.d("VoipAdapterUtil", new Object[]{"setAppCmd:EMethodSetAgcOn:" + optionVal[0] + " " + optionVal[1]});
      }
    } else if (CameraConfigs.audioConfig.agcMode == -2) {
      voipJniApi.setAppCmd(405); // set agc mode OFF
    } else  if (IssueSettings.agcMode1Target6) {
      byte[] optionVal2 = new byte[4];
      optionVal2[0] = 3;
      optionVal2[1] = 1;
      optionVal2[2] = 6;
      optionVal2[3] = 9;
      voipJniApi.setAppCmd(404, optionVal2, optionVal2.length);
      Logger3.d("VoipAdapterUtil", new Object[]{"setAppCmd:EMethodSetAgcOn:" + optionVal2[0] + " " + optionVal2[1]});
    } else if (IssueSettings.agcMode2Target2) {
      byte[] optionVal2 = new byte[4];
      optionVal2[0] = 1;
      optionVal2[1] = 2;
      optionVal2[2] = 2;
      optionVal2[3] = 9;
      voipJniApi.setAppCmd(404, optionVal2, optionVal2.length);
      Logger3.d("VoipAdapterUtil", new Object[]{"setAppCmd:EMethodSetAgcOn:" + optionVal2[0] + " " + optionVal2[1]});
    }

    Logger3.d("VoipAdapterUtil", new Object[]{"setAppCmd:EMethodSetRnnNsOff:" + CameraConfigs.audioConfig.rnnNsMode});
    // Only the value 1 sends the RNN noise-suppression off command; any other value sends nothing.
    if (CameraConfigs.audioConfig.rnnNsMode == 1) {
      voipJniApi.setAppCmd(701); // set rnn ns Off
    }
  }

  /**
   * Passes two AtomicIntegers as out-parameters. If getSampleRate throws, the error is logged and
   * both engine statics are set to the AtomicIntegers' initial value 0.
   */
  public static void adapterInitv2engineSampleRate(v2engine engine) {
    AtomicInteger ai = new AtomicInteger();
    AtomicInteger ai1 = new AtomicInteger();
    try {
      engine.getSampleRate(ai, ai1);
    } catch (Throwable e) {
      Logger3.t("VoipAdapterUtil", new Object[]{"adapterInitv2engineSampleRate:  ", e});
    }
    int voiceSampleRate = ai.get();
    int voiceFrameDuration = ai1.get();
    v2engine.VOICE_SAMPLERATE = voiceSampleRate;
    v2engine.VOICE_FRAME_DURATION = voiceFrameDuration;
    Logger3.t("VoipAdapterUtil", new Object[]{"adapterInitv2engineSampleRate getSampleRate:", v2engine.VOICE_SAMPLERATE, v2engine.VOICE_FRAME_DURATION});
  }

  /**
   * A null or empty config string leaves both the parsed config and the recorded modes unchanged.
   */
  public static void adapterRefreshVoipSetting() {
    String xml = StringUtils.convertToString(AdapterConfigProvider.getConfigService().getAdapterConfig(1));
    Logger3.t("VoipAdapterUtil", new Object[]{"adapterRefreshVoipSetting xml: ", xml});
    if (xml != null && xml.length() > 0) {
      CameraConfigs.update(xml);
      // Cleared after the update so that later reports do not carry choices made under the
      // previous config.
      resetRecordedModes();
    }
  }

  private static void resetRecordedModes() {
    expectedCallingPhoneMode = -1;
    expectedRingingSpeakerMode = -1;
    expectedAudioSource = -1;
    expectedRetryStreamType = -1;
    callStreamTypeNotIncoming = -1;
    callStreamTypeIncoming = -1;
    callingStreamTypeSpeakerOff = -1;
    callingStreamTypeSpeakerOn = -1;
  }

  /**
   * Sends a null extra and a value of -1; StringBuffer writes the null extra as the text "null".
   */
  public static void reportActionWithoutValue(int actionid) {
    reportAction(actionid, null, -1);
  }

  public static void reportActionWithExtra(int actionid, int value) {
    reportAction(actionid, null, value);
  }

  /**
   * Builds one comma-separated line: group id, uuid, room id, manufacturer, model, system version,
   * the eight recorded modes, extra and value. With reportActionWithExtra(id, 5) the line ends in
   * ",null,5".
   */
  public static void reportAction(int actionid, String extra, int value) {
    StringBuffer sb = new StringBuffer();
    String groupId = TalkRoomController.getTalkRoomService().getGroupId();
    sb.append(groupId);
    sb.append(",").append(AuthState.getUuid());
    sb.append(",").append(TalkRoomController.getTalkRoomService().getRoomId());
    sb.append(",").append(AppContext2.getManufaturer());
    sb.append(",").append(AppContext2.getModel()).append(",").append(AppContext2.getSystemVersion());
    sb.append(",").append(expectedCallingPhoneMode);
    sb.append(",").append(expectedRingingSpeakerMode);
    sb.append(",").append(callStreamTypeNotIncoming);
    sb.append(",").append(callStreamTypeIncoming);
    sb.append(",").append(expectedAudioSource);
    sb.append(",").append(expectedRetryStreamType);
    sb.append(",").append(callingStreamTypeSpeakerOff);
    sb.append(",").append(callingStreamTypeSpeakerOn);
    sb.append(",").append(extra);
    sb.append(",").append(value);
    Logger3.t("VoipAdapterUtil", new Object[]{"actionid: ", actionid, " ", sb.toString()});
    SS.reportEvent(actionid, 1, String.valueOf(sb.toString()), AppContext.getSession().getUserVid());
  }
}
