package com.tencent.mm.api;

public class IWxAppApi {
    public static IWxAppApi get() { return null; }
}
