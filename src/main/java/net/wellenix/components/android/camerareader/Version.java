package net.wellenix.components.android.camerareader;

/**
 * Version information provider
 */
@SuppressWarnings("WeakerAccess")
public class Version {
    /**
     * Returns the version of the library.
     * @return Version string.
     */
    public static String getVersion() {
        // Returned as a literal, so it changes only when this line is edited.
        return "3.2.0";
    }
}
