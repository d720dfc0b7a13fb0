package com.tencent.wework.foundation.logic;

public class Profile {
    public static Profile getInstance() { return null; }
}
