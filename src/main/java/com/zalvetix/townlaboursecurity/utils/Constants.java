/*
 * Shared strings: server base URLs, SharedPref key names, QR-type values and other fixed values,
 * plus one notification id.
 */
package com.zalvetix.townlaboursecurity.utils;

public class Constants {
    /**
     * Each URL is read from a system property once, when Constants first loads; a property set
     * later has no effect, and without one the local default is used.
     */
    public static final String LIVE_BASE_URL = System.getProperty("live.base.url", "http://127.0.0.1:8089/");
    public static final String IMAGE_BASE_URL = System.getProperty("image.base.url", "http://127.0.0.1:8089/visitor_image/");
    public static final String FACE_BASE_URL = System.getProperty("face.base.url", "http://127.0.0.1:8089/face/");

    /**
     * SharedPref key names; QrCommercialActivity reads USER_ID, SOCIETY_ID and QRTYPE with them.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String SOCIETY_ID = "society_id";
    public static final String COUNTRY = "country";
    public static final String FLAT_NAME = "flat_name";
    public static final String TOWER_NAME = "tower_name";
    public static final String APP_LOGO = "app_logo";
    public static final String User_name = "user_name";
    public static final String User_number = "user_number";
    public static final String screenafterscan = "screenafterscan";
    public static final String Package_status = "package_status";
    public static final String VISITOR_MATCH = "visitor_match";
    public static final String ASKED_FOR_NOTIFICATION = "asked_for_notification";
    /**
     * QrCommercialActivity checks out on QRTYPEOUT and treats an empty stored value as the Home
     * scan route; any other value goes to the commercial route.
     */
    public static final String QRTYPE = "qr_type";
    public static final String QRTYPEIN = "in";
    public static final String QRTYPEOUT = "out";
    public static final String QRTYPEDEF = "default";

    public static final String FLAT_LIST = "flat_list";
    public static final String SOCIETY_BLOCK = "society_block";
    public static final String SOCIETY_USERS = "society_users";
    public static final String ADD_VISITOR_NEW = "add_visitor_new";
    public static final String GET_HISTORY = "get_history";
    public static final String SEND_EMAIL = "send_email";
    public static final String GET_GUEST_LIST = "get_guest_list";
    public static final String VERIFY_PARTY_OTP = "verify_party_otp";
    public static final String UPLOAD_GUEST_IMAGE = "upload_guest_image";
    public static final String GET_SOCITY_SLOAT = "get_socity_sloat";
    public static final String BOOK_SOCITY = "book_socity";
    public static final String UnBOOK_SOCITY = "unbook_socity";
    public static final String RESEND_OTP_TO_VISITOR = "resend_otp_to_visitor";

    public static final String mobile = "mobile";
    public static final String visiterName = "visiterName";
    public static final String visitervichlenumber = "visitervichlenumber";

    /**
     * A notification posted again with the same id replaces the earlier one, so this value must
     * differ from other notification ids.
     */
    public static final int CALLING_NOTIFICATION_ID = 1001;
}
