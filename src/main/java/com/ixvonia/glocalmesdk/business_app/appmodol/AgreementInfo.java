/*
 * Keeps paramValue as an unparsed string, so reading an agreement takes a second decode of that
 * string into one Agreement per language key. The nested Agreement binds its three JSON keys
 * through fastjson @JSONField names, and each AgreementValue carries the text.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import com.alibaba.fastjson.annotation.JSONField;

/** paramValue is a JSON object keyed by language ("zh-CN", "zh-TW", "en-US"), each value an Agreement. */
public class AgreementInfo {
    /**
     * Null until set; nothing here parses or checks it.
     */
    private String paramValue;

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /** The agreements of one language. */
    public static class Agreement {
        @JSONField(name = "WhiteBox_registerAgreement")
        private AgreementValue whiteBox_registerAgreement;
        @JSONField(name = "WhiteBox_Privacy")
        private AgreementValue whiteBox_Privacy;
        @JSONField(name = "WhiteBox_cancellation")
        private AgreementValue whiteBox_cancellation;

        public AgreementValue getWhiteBox_registerAgreement() {
            return whiteBox_registerAgreement;
        }

        public void setWhiteBox_registerAgreement(AgreementValue whiteBox_registerAgreement) {
            this.whiteBox_registerAgreement = whiteBox_registerAgreement;
        }

        public AgreementValue getWhiteBox_Privacy() {
            return whiteBox_Privacy;
        }

        public void setWhiteBox_Privacy(AgreementValue whiteBox_Privacy) {
            this.whiteBox_Privacy = whiteBox_Privacy;
        }

        public AgreementValue getWhiteBox_cancellation() {
            return whiteBox_cancellation;
        }

        public void setWhiteBox_cancellation(AgreementValue whiteBox_cancellation) {
            this.whiteBox_cancellation = whiteBox_cancellation;
        }
    }

    /** One agreement as HTML. */
    public static class AgreementValue {
        /**
         * Null until set.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
