// Stand-in for Udesk's constants (served by no registry).
package udesk.core;

public class UdeskConst {
    /** Scheme of the chat server's address. */
    public static String HTTP = "http://";

    public static class SharePreParams {
        public static final String Udesk_Sharepre_Name = "udesk_sdk";
        public static final String Udesk_Domain = "udesk_domain";
        public static final String Udesk_App_Key = "udesk_app_key";
        public static final String Udesk_App_Id = "udesk_app_id";
    }
}
