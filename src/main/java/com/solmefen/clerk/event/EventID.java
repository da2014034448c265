/*
 * Groups the integer message ids carried by ApplicationEvent into nested constant classes by
 * feature area. Because they are compile-time constants, subscribers can use them directly as
 * switch case labels.
 */
package com.solmefen.clerk.event;

public class EventID {

    public final static class FILE {
        public static final int GET_FILE_TOKEN_SUCCESS = 10000;
        public static final int UPLOAD_FILE_SUCCESS = 10001;
        public static final int UPLOAD_CALLBACK_SUCCESS = 10002;
        public static final int UPLOAD_FILE_FAILURE = 10003;
        public static final int UPLOAD_FILE_START = 10004;
        public static final int CROP_FILE_SUCCESS = 10005;
    }

    public final static class INDEX {
        public static final int GET_CODE = 10005;
        public static final int GET_PRODUCT = 10008;
    }

    public final static class POPUP {
        public static final int SYMPTOMS = 10006;
        public static final int PEOPLE = 10007;
    }

    public final static class BINDINGCARD {
        public static final int BINDINGCARD_SUCCESS = 10009;
    }

    /**
     * 刷新view列表
     */
    public final static class ObservableListView {
        /**
         * AnsweringFragment reacts to this id by rewriting the countdown text of the rows
         * currently on screen.
         */
        public static final int UPATE_VIEW = 10010;
    }

}
