// Stand-in for the Gson copy bundled in the Sinch calling SDK (com.sinch.gson): hands on to Google's Gson.
package com.sinch.gson;

public class Gson {
    public <T> T fromJson(String json, Class<T> classOfT) {
        return new com.google.gson.Gson().fromJson(json, classOfT);
    }
}
