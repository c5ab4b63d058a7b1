/*
 * Refreshes a license cache held in default SharedPreferences under MRZ_CACHE by querying a remote
 * HTTPS endpoint, then registers the license through MRZCore. MRZCore decides from the cache
 * whether a call is due. The request sends app, device, SDK and OS identifiers as an encrypted
 * query string. A decrypted reply that starts with MRZ001 has its field labels stripped, is merged
 * into the cache and stored encrypted; every other outcome returns -99.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class LicenseChecker {
    static int checkLicense(Context context, String appID, String lid, int unit) {

        String tmpLid = MRZCore.getLid(lid);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String cache = sp.getString("MRZ_CACHE", "");
        long shouldCallback = MRZCore.shouldCallBack(cache);
        // The network call happens only when shouldCallBack returns a positive value and getLid
        // did not give "-2"; otherwise -99 is returned straight away.
        if(shouldCallback > 0 && !"-2".equals(tmpLid)){
            try {
                // The whole parameter string, including the current time in seconds, is passed
                // through encryptCommunication and appended to the base address.
                String url = "https://tracking.example/" + MRZCore.encryptCommunication("lid=" + tmpLid +"&aid="+ appID +"&did="+ MRZCore.getAndroidID(context)+"&t="+System.currentTimeMillis()/1000+"&sdkVer="+MRZScanner.sdkVersion()+"&devMan="+Build.MANUFACTURER+"&devMod="+ Build.MODEL+"&platform=ANDROID&os="+Build.VERSION.SDK);

                HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type","application/json");
                connection.setRequestMethod("GET");
                // Only a connect timeout is set; reads use the connection's default timeout.
                connection.setConnectTimeout(15000);
                connection.connect();

                int status = connection.getResponseCode();

                // Only status 200 is handled; any other code leaves the switch and ends at -99.
                switch (status){
                    case 200:
                        InputStream in = connection.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(in));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = bf.readLine()) != null){
                            builder.append(line);
                        }

                        String responseMsg = MRZCore.decryptCommunication(builder.toString());
                        if(responseMsg.startsWith("MRZ001")){
                            // Strips the labels and leaves the values in place for finalCacheKey.
                            responseMsg = responseMsg.replace("dmask:", "");
                            responseMsg = responseMsg.replace("callback:","");
                            responseMsg = responseMsg.replace("expires:", "");
                            responseMsg = responseMsg.replace("timestamp:", "");

                            String finalCache = MRZCore.finalCacheKey(cache, responseMsg, unit);
                            // commit() writes synchronously, so the new cache is stored before
                            // registerWithLicenseKey runs, and its result becomes the return
                            // value.
                            sp.edit().putString("MRZ_CACHE", MRZCore.encryptCommunication(finalCache)).commit();

                            return MRZCore.registerWithLicenseKey(context, lid, appID, Build.MODEL, Build.MANUFACTURER);
                        }else {
                            return -99;
                        }

                }

            } catch (MalformedURLException e) {
                // URL and network failures are printed and fall through to -99.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -99;

    }
}
