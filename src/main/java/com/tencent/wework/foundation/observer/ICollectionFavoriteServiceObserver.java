package com.tencent.wework.foundation.observer;

/**
 * Told of changes to the favourites that it was added to ({@code CollectionProtocol.AddFavoriteServiceObserver}).
 */
public interface ICollectionFavoriteServiceObserver {

    /** A sticker (emotion) favourite was added or removed. */
    void OnCollectionEmotionChanged();

    /** A favourite was added or removed. */
    void OnCollectionFavoriteDataChanged();

    /** The space the favourites use changed. */
    void OnCollectionFavoriteUsageChanged();
}
