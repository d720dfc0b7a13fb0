package com.tencent.wework.api.media;

/**
 * The media service's voice player.
 */
public interface MediaPlayer {
}
