package com.tencent.wework.foundation.logic;

/** The collections (favourites and collected files) of a profile, and the phone-call records kept with them. */
public class CollectionProtocol {
}
