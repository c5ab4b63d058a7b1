package com.zalvetix.townlaboursecurity.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FrequentFunctions {
    private static FrequentFunctions mInstance;

    public static FrequentFunctions getInstance() {
        if (mInstance == null) {
            mInstance = new FrequentFunctions();
        }
        return mInstance;
    }

    /** Android Go devices report themselves as low-RAM. */
    public static boolean isAndroidGoEdition(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    public void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows message until OK is tapped; OK closes the dialog and then runs onOk. */
    public void successDialog(Activity activity, String message, View.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            dialog.dismiss();
            onOk.onClick(view);
        });
    }

    /** A server date "yyyy-MM-dd" as "dd MMM yyyy"; other text is shown as it came. */
    public String getDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Sinch user id of a person: phone and name joined by "_"; getNameFromSinchUserId reverses it. */
    public String getSinchUserIdFromUserName(String phone, String name) {
        return phone + "_" + name;
    }

    public String getNameFromSinchUserId(String sinchUserId) {
        return sinchUserId.substring(sinchUserId.indexOf('_') + 1);
    }
}
