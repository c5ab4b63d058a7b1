/*
 * Provides the component's version string.
 */
package net.wellenix.components.android.scanmrz;

public class Version {
    private static String COMPONENT_VERSION = "1.3.0";

    public static String getVersion(){
        return COMPONENT_VERSION;
    }
}
