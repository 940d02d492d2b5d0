// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {

    // ShareAction shares nowhere, so the link's url, title and description are not kept.
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
