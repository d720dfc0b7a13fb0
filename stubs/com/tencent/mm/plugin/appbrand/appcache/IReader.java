package com.tencent.mm.plugin.appbrand.appcache;

/** Stand-in for the mini-program host (not rebuilt here): a reader of the mini-program library's files. */
public interface IReader {
}
