package com.tencent.mm.api;

/** Stand-in for the mini-program host's visit scenes: the scene a mini-program is opened in. */
public final class AppBrandVisitScene {

    private AppBrandVisitScene() {
    }

    /** The scene of a launch from the given scene; the host here keeps one scene for home and other pages. */
    public static int transformScene(boolean homePage, int scene) {
        return scene;
    }
}
