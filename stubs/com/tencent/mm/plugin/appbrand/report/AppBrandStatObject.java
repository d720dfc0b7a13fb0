package com.tencent.mm.plugin.appbrand.report;

/** Stand-in for the mini-program host (not rebuilt here): how a mini program was opened (scene, and a note on it), for the reports. */
public class AppBrandStatObject {

    public int scene;
    public String sceneNote;
}
