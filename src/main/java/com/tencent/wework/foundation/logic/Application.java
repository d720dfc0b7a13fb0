package com.tencent.wework.foundation.logic;

public class Application {
    private static final Application INSTANCE = new Application();
    public static Application getInstance() { return INSTANCE; }
}
