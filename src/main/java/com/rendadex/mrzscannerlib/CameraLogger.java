/*
 * Appends each message to one shared static string, newline first, until clearLogger empties it.
 */
package com.rendadex.mrzscannerlib;

public class CameraLogger {
    private static String log = "";

    public static void addLog(String message){
        log = log + "\n" + message;
    }

    public static void clearLogger(){
        log = "";
    }

    public static String getLogger(){
        return log;
    }
}
