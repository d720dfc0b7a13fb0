package com.tencent.wework.api.media;

/** Loads images for the photo manager; its default behaviour is all a plain loader needs. */
public interface ImageLoader {
}
