package com.tencent.mm.api;

public class IdKey_78503230 {
}
