package com.ixvonia.glocalmesdk.business_app.apprequest;

/** A banner or interstitial: image URI, link it opens and its activity code. */
public class BannerData {
    private String res_uri;
    private String link_to;
    private String act_code;

    public String getRes_uri() {
        return res_uri;
    }

    public void setRes_uri(String res_uri) {
        this.res_uri = res_uri;
    }

    public String getLink_to() {
        return link_to;
    }

    public void setLink_to(String link_to) {
        this.link_to = link_to;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }
}
