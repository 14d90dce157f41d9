// Stand-in for Udesk's UdeskConfig (served by no registry): the chat's user info and look.
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    /** Whether registration is also kept in preferences. */
    public static boolean isUseShare = true;

    public Map<String, String> defaultUserInfo;
    public int udeskTitlebarBgResId;
    public int udeskTitlebarTextLeftRightResId;
    public int udeskIMLeftTextColorResId;
    public int udeskIMRightTextColorResId;
    public int udeskIMLeftTextBGResId;
    public int udeskIMRightTextBGResId;
    public String customerUrl;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setDefualtUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public Builder setUdeskTitlebarBgResId(int resId) {
            config.udeskTitlebarBgResId = resId;
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            config.udeskTitlebarTextLeftRightResId = resId;
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            config.udeskIMLeftTextColorResId = resId;
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            config.udeskIMRightTextColorResId = resId;
            return this;
        }

        public Builder setUdeskIMLeftTextBGResId(int resId) {
            config.udeskIMLeftTextBGResId = resId;
            return this;
        }

        public Builder setUdeskIMRightTextBGResId(int resId) {
            config.udeskIMRightTextBGResId = resId;
            return this;
        }

        public Builder setCustomerUrl(String url) {
            config.customerUrl = url;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
