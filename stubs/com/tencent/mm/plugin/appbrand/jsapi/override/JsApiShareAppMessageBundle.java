package com.tencent.mm.plugin.appbrand.jsapi.override;

import com.tencent.wework.api.account.AppMessage;

/**
 * Stand-in for the mini-program runtime's share of a page to a chat (the runtime is a host not rebuilt here): who
 * it goes to, the page's thumbnail and what the page shares.
 */
public class JsApiShareAppMessageBundle extends AppMessage {

    /** The user's id, or a group's as "&lt;id&gt;@chatroom". */
    public String username;
    public byte[] thumbData;
    public Content content = new Content();

    /** What the page shares: the mini-program's page and names, and the link shown for it. */
    public static class Content {
        public String appbrandUsername;
        public String appbrandAppId;
        public String appbrandPagepath;
        public int appbrandType;
        public int appbrandPkgType;
        public int appbrandPkgVersion;
        public String appbrandWeAappIconUrl;
        public String title;
        public String description;
        public String desc;
        public String srcDisplayname;
        public String url;
        public String iconUrl;
    }
}
