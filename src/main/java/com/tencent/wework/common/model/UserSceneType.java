package com.tencent.wework.common.model;

public class UserSceneType {
}
