/*
 * Holds server timing and mode settings as static fields with built-in defaults, which loadFile
 * overwrites with values read from yd.properties. Each minute setting has a millisecond getter
 * that widens to long before multiplying. Each setter writes the shared static field directly, so
 * every caller sees the change. If loading fails partway, the settings applied before the failure
 * keep their new values and the rest keep their old ones.
 */
package com.dalrodex.servermod.api;

import java.io.File;

public class YDProperties {

    /**
     * 60 * 8 is 480 minutes, which is eight hours.
     */
    private static int minutesToForceShutdown = 60 * 8;
    private static int minutesToIdleServerShutdown = 15;
    /**
     * 60 * 24 is 1440 minutes, which is one day.
     */
    private static int minutesBetweenAutoBackups = 60 * 24;
    private static String forceShutdownWarningMessage = "Server shutting down in 15 minutes. Hey, go do some homework or something";
    private static boolean teacherMode = false;
    private static boolean turnOffWhitelist = false;

    public static long getMSBetweenAutoBackups() {
        // The cast comes first so the multiplication is done in long arithmetic. For example, 1440
        // minutes gives 86,400,000 ms, and values above about 35,791 minutes would overflow in int
        // arithmetic.
        return (long)minutesBetweenAutoBackups * 1000 * 60;
    }

    public static void setMinutesBetweenAutoBackups(int minutesBetweenAutoBackups) {
        YDProperties.minutesBetweenAutoBackups = minutesBetweenAutoBackups;
    }

    public static boolean isTurnOffWhitelist() {
        return turnOffWhitelist;
    }

    public static void setTurnOffWhitelist(boolean turnOffWhitelist) {
        YDProperties.turnOffWhitelist = turnOffWhitelist;
    }

    public static boolean isTeacherMode() {
        return teacherMode;
    }

    public static void setTeacherMode(boolean teacherMode) {
        YDProperties.teacherMode = teacherMode;
    }

    public static int getMinutesToForceShutdown() {
        return minutesToForceShutdown;
    }

    public static long getMSToForceShutdown() {
        return (long)minutesToForceShutdown * 1000 * 60;
    }

    public static void setMinutesToForceShutdown(int minutesToForceShutdown) {
        YDProperties.minutesToForceShutdown = minutesToForceShutdown;
    }

    public static int getMinutesToIdleServerShutdown() { return minutesToIdleServerShutdown; }
    public static long getMSToIdleServerShutdown() {
        return (long)minutesToIdleServerShutdown * 1000 * 60;
    }

    public static void setMinutesToIdleServerShutdown(int minutesToIdleServerShutdown) {
        YDProperties.minutesToIdleServerShutdown = minutesToIdleServerShutdown;
    }

    public static String getForceShutdownWarningMessage() {
        return forceShutdownWarningMessage;
    }

    public static void setForceShutdownWarningMessage(String forceShutdownWarningMessage) {
        YDProperties.forceShutdownWarningMessage = forceShutdownWarningMessage;
    }

    public static void loadFile() {
        try {
            // The path is relative, so the file is resolved against the server's working
            // directory.
            YDPropertyManager settings = new YDPropertyManager(new File("yd.properties"));
            // Each lookup receives the field's current value as its default argument.
            setMinutesToForceShutdown(settings.getIntProperty("minutesToForceShutdown", minutesToForceShutdown));
            setMinutesToIdleServerShutdown(settings.getIntProperty("minutesToIdleServerShutdown", minutesToIdleServerShutdown));
            setMinutesBetweenAutoBackups(settings.getIntProperty("minutesBetweenAutoBackups", minutesBetweenAutoBackups));
            setForceShutdownWarningMessage(settings.getStringProperty("forceShutdownWarningMessage", forceShutdownWarningMessage));
            setTeacherMode(settings.getBooleanProperty("teacherMode", teacherMode));
            setTurnOffWhitelist(settings.getBooleanProperty("turnOffWhitelist", turnOffWhitelist));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
