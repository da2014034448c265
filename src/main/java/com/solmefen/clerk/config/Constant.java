/*
 * Collects the app's fixed values into nested static holder classes: the database name, a table of
 * default avatar resources, type and binding codes, activity request and result codes, extra and
 * preference keys, reference screen sizes, notification ids and small task codes. Nothing here is
 * computed. Callers read the fields directly, and every value except the avatar array is a
 * compile-time constant.
 */
package com.solmefen.clerk.config;

import com.solmefen.clerk.R;

public class Constant {

	public static final String DB_NAME = "clerk_db";
	public static final String SCAN_KEY = "YOUR_SCAN_KEY";

	/**
	 * Holds 18 default avatar mipmap resource ids, from avatar_default_01 to avatar_default_18, so
	 * valid indexes are 0 to 17. Only the array reference is final, so any caller can still
	 * overwrite an element.
	 */
	public final static Integer[] header_arr = { R.mipmap.avatar_default_01,
			R.mipmap.avatar_default_02,
			R.mipmap.avatar_default_03,
			R.mipmap.avatar_default_04,
			R.mipmap.avatar_default_05,
			R.mipmap.avatar_default_06,
			R.mipmap.avatar_default_07,
			R.mipmap.avatar_default_08,
			R.mipmap.avatar_default_09,
			R.mipmap.avatar_default_10,
			R.mipmap.avatar_default_11,
			R.mipmap.avatar_default_12,
			R.mipmap.avatar_default_13,
			R.mipmap.avatar_default_14,
			R.mipmap.avatar_default_15,
			R.mipmap.avatar_default_16,
			R.mipmap.avatar_default_17,
			R.mipmap.avatar_default_18
	};

	/**
	 * Integer codes used to select a help page kind: 1 for scan and 2 for sign.
	 */
	public static final class HELP_TYPE {

		public static final int SCAN = 1;
		public static final int SIGN = 2;
	}

	/**
	 * These codes are Strings rather than ints, so compare them with equals, not ==.
	 */
	public static final class PROTOCOL_TYPE {
		public static final String REGISTER = "1";
		public static final String BANK_CARD = "2";
	}
	/**
	 * These are also String codes, so they need equals when compared.
	 */
	public static final class ARTICLE_TYPE {
		public static final String PRODUCT_FUNC = "1";
		public static final String UNION = "2";
	}
	/**
	 * Integer codes 1 to 5 that tell apart document, scan and quiz activity kinds.
	 */
	public static final class ACTIVITY_TYPE {
		public static final int DOC_SINGLE = 1;
		public static final int DOC_SINGLE_WITH_BRIEF = 2;
		public static final int DOC_MULTI = 3;
		public static final int SCAN = 4;
		public static final int QIZ = 5;
	}

	/**
	 * Binding codes stored as Strings, so they are compared by content.
	 */
	public static final String BIND_WEIXING = "1";
	public static final String BIND_BANK = "3";
	public static final String BIND_ALIPAY = "2";
	public static final String BIND_OK = "3";

	public static final String TAG_POST = "post";

    /**
     * Request codes given when starting an activity for a result. Most of them share their number
     * with the matching entry in Result (10, 11, 13, 14, 20, 25), so a handler can check both
     * against the same value.
     */
    public static class Request {
        public static final int REQUSET_SCAN = 10;
        public static final int REQUSET_MANUAL = 14;
        public static final int REQUEST_ADDRESS = 11;
        public static final int REQUEST_NICKNAME = 13;
        public static final int REQUEST_GET_DEFAULT_HEADER = 20;
        public static final int REQUEST_GET_ACCOUNT=25;
        public static final int REQUEST_CODE_GALLERY=12;
        public static final int REQUEST_CROP=13;
    }

    /**
     * Result codes set by the called activity. Each value mirrors a request code in Request,
     * except RESULT_BANK_ACCOUNT (26).
     */
    public static class Result {
        public static final int REUSLT_SCAN = 10;
        public static final int RESULT_ADDRESS = 11;
        public static final int RESULT_NICKNAME = 13;
        public static final int RESULT_MANUAL = 14;
        public static final int RESULT_GET_DEFAULT_HEADER = 20;
        public static final int RESULT_WEIXIN_ACCOUNT=25;
        public static final int RESULT_BANK_ACCOUNT=26;
    }

    public static class Action {
        /** 定位相关 */
        public static final String LOCATED = "LOCATED";
    }

    /**
     * Reference dimensions in pixels against a width of 720. For example, the ad height gives a
     * ratio of 270 / 720 = 0.375.
     */
    public static final class Screen {
        public static final int DEFAULT_WITDH = 720;
        public static final int DEFAULT_AD_HEIGHT = 270;
        public static final int DEFAULT_AD_news_HEIGHT = 210;
        public static final int DEFAULT_DETAIL_HEIGHT = 496;
        public static final int DEFAULT_MATERIAL_HEIGHT = 230;
    }

    /**
     * Mixes String keys for extras and preferences with int notification ids. The ids are spaced
     * 10000 apart, so each kind of notification gets a distinct id.
     */
    public static final class Key {
        public static final String PRODUCT_INFO = "product_info";
        public static final String APP_ID = "YOUR_APP_ID";
        public static final int TASK_NOTIFY = 10000;
        public static final int UPDATE_NOTIFY = 20000;
        public static final int MESSAGE_NOTIFY = 30000;
        public static final String ACTIVITY_MODEL = "ACTIVITY_MODEL";
        public static final String BRAND_PRODUCT_ID = "BRAND_PRODUCT_ID";
    }

    public static final class Location {
        public static final String LON = "lon";
        public static final String LAT = "lat";
    }

    /**
     * DOWNLOAD_PATH uses the same YiDD folder name as FilePath.ROOT_PATH.
     */
    public static final class ApkUpdate {
        public static final String APK_AUTO_UPLOAD_PARAM_OBJ = "APK_AUTO_UPLOAD_PARAM_OBJ";
        public static final String DOWNLOAD_PATH = "/YiDD/Download";
        public static final String VCODE = "2";
    }

    /**
     * Levels increase from province (1) to city (2) to district (3), following the nesting of
     * areas.
     */
    public static final class AreaLevel {
        public static final int LEVEL_PROVINCE = 1;
        public static final int LEVEL_CITY = 2;
        public static final int LEVEL_DISTRICT = 3;
    }

    /**
     * Image kind codes run 1 to 7, then jump to 13 for group images.
     */
    public static final class IMAGE_TYPE {
        public static final int ID_IMAGE = 1;
        public static final int AVATAR_IMAGE = 2;
        public static final int DRUGSTORE_IMAGE = 3;
        public static final int PRODUCT_IMAGE = 4;
        public static final int ARTICLE_IMAGE = 5;
        public static final int TOPIC_IMAGE = 6;
        public static final int UE_IMAGE = 7;
        public static final int GROUP_IMAGE = 13;
    }

    public static final class WX {
        public static final String WX_AppID = "YOUR_WX_APP_ID";
        public static final String WX_AppSecret = "YOUR_WX_APP_SECRET";
    }

    /**
     * Small message or task codes 1 to 3, written in hex.
     */
    public static final class TASK {
        public static final int BROAD = 0x01;
        public static final int REFRESH = 0x02;
        public static final int COUNTDOWN = 0x03;
    }
}
