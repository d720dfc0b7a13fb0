package com.tencent.wework.appstore.model;

public class App {
}
