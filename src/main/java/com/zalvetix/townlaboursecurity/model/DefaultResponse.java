/*
 * Gson-mapped reply with a numeric status, a message and a nested result object describing one
 * person: name, phone, flat, block, image and f_name, all as strings.
 */
package com.zalvetix.townlaboursecurity.model;

import com.google.gson.annotations.SerializedName;

public class DefaultResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private Result mResult;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public Result getResult() {
        return mResult;
    }

    /**
     * Declared static so Gson can build it without an outer instance. It stays null on the parent
     * when the JSON has no result key.
     */
    public static class Result {

        @SerializedName("name")
        private String mName;
        @SerializedName("phone")
        private String mPhone;
        @SerializedName("flat")
        private String mFlat;
        @SerializedName("block")
        private String mBlock;
        @SerializedName("image")
        private String mImage;
        @SerializedName("f_name")
        private String mFName;

        public String getName() {
            return mName;
        }

        public String getPhone() {
            return mPhone;
        }

        public String getFlat() {
            return mFlat;
        }

        public String getBlock() {
            return mBlock;
        }

        public String getImage() {
            return mImage;
        }

        /**
         * Returns the f_name key under an underscored getter, unlike this class's other getters.
         */
        public String getF_name() {
            return mFName;
        }
    }
}
