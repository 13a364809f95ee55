/*
 * Sends Firebase Analytics events for screen views, equipment pairing and adding, radio and
 * sound-setting use, hygiene kit changes, support sections and Speedglas parameter changes. Each
 * public static method builds a new Bundle, puts zero to two parameters (mostly the title string
 * of one of the nested enums) and logs it. The analytics instance is looked up again on every
 * call. No state is kept between calls, so the methods can be called in any order. Some methods
 * share one event name and differ only in their parameter keys.
 */
package a3m.com.dsrl.utils;

import a3m.com.dsrl.App3M;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {

    /**
     * Fetches FirebaseAnalytics on every call, with the application object returned by
     * App3M.getInstance() as its context, instead of caching it in a field.
     */
    private static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(App3M.getInstance());
    }

    /**
     * Reads screen.title directly, so a null screen throws NullPointerException before anything is
     * logged.
     */
    public static void logEnterScreen(Screen screen) {
        Bundle bundle = new Bundle();
        bundle.putString("title", screen.title);
        getAnalytics().logEvent("view_screen", bundle);
    }

    /**
     * Uses the same "type" key as logAddEquipment; only the event name tells pairing apart from
     * adding.
     */
    public static void logPairEquipment(EquipmentType type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type.title);
        getAnalytics().logEvent("pair_equipment", bundle);
    }

    public static void logAddEquipment(EquipmentType type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type.title);
        getAnalytics().logEvent("add_equipment", bundle);
    }

    public static void logRadioUsage(int stationsNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("stations_number", stationsNumber);
        getAnalytics().logEvent("radio_usage", bundle);
    }

    public static void logSoundSettingsUsage(SoundSettingsControls controls) {
        Bundle bundle = new Bundle();
        bundle.putString("type", controls.title);
        getAnalytics().logEvent("sound_settings", bundle);
    }

    /**
     * Shares the "hygiene_kit" event and "state" key with logHygieneKitIntervalChange, but stores
     * the string "off" where that method stores a long number of hours, so readers of this event
     * must handle both value types.
     */
    public static void logHygieneKitDisable() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "off");
        getAnalytics().logEvent("hygiene_kit", bundle);
    }

    public static void logHygieneKitIntervalChange(long hours) {
        Bundle bundle = new Bundle();
        bundle.putLong("state", hours);
        getAnalytics().logEvent("hygiene_kit", bundle);
    }

    /**
     * Shares the "peltor_support" event with logPeltorSupportManualUsage; the two are told apart
     * by the key, "section" here and "manual_feature" there.
     */
    public static void logPeltorEnterSupportScreen(PeltorSupport support) {
        Bundle bundle = new Bundle();
        bundle.putString("section", support.title);
        getAnalytics().logEvent("peltor_support", bundle);
    }

    public static void logPeltorSupportManualUsage(PeltorSupportManualFeature feature) {
        Bundle bundle = new Bundle();
        bundle.putString("manual_feature", feature.title);
        getAnalytics().logEvent("peltor_support", bundle);
    }

    /**
     * Sends the event with an empty bundle: only the event's occurrence is recorded.
     */
    public static void logSpeedglasSupportLinkUsage() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("use_speedglas_support_link", bundle);
    }

    /**
     * The Integer is unboxed by putInt, so a null level throws NullPointerException. Shade,
     * sensitivity and delay all log "change_speedglas_params" with a feature title plus a
     * feature-specific value key: for example, shade 10 gives feature_title "Shade" and
     * shade_value 10.
     */
    public static void logSpeedglasShade(Integer level) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_title", SpeedglasFeatures.SHADE.title);
        bundle.putInt("shade_value", level);
        getAnalytics().logEvent("change_speedglas_params", bundle);
    }

    public static void logSpeedglasSens(Integer level) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_title", SpeedglasFeatures.SENS.title);
        bundle.putInt("sens_value", level);
        getAnalytics().logEvent("change_speedglas_params", bundle);
    }

    public static void logSpeedglasDelay(Integer level) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_title", SpeedglasFeatures.DELAY.title);
        bundle.putInt("delay_value", level);
        getAnalytics().logEvent("change_speedglas_params", bundle);
    }

    public static void logSpeedglasColor(SpeedglasColor color) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_title", SpeedglasFeatures.COLOR.title);
        bundle.putString("color_value", color.title);
        getAnalytics().logEvent("change_speedglas_params", bundle);
    }

    /**
     * A null eventNumber throws NullPointerException when it is unboxed for putInt.
     */
    public static void logSpeedglasMaintenance(Integer eventNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("events_number", eventNumber);
        getAnalytics().logEvent("speedglas_maintenance", bundle);
    }

    public static void logSpeedglasPresetUsage() {
        Bundle bundle = new Bundle();
        getAnalytics().logEvent("speedglas_use_presets", bundle);
    }

    /**
     * The title strings, not the constant names, are what reach analytics. Renaming a constant
     * leaves logged data unchanged, but editing a title changes the values reported.
     */
    public enum Screen {
        PELTOR_OVERVIEW("Peltor overview"),
        PELTOR_RADIO("Peltor radio"),
        PELTOR_SETTINGS("Peltor settings"),
        PELTOR_SUPPORT("Peltor support"),
        PELTOR_FAVORITES("Peltor favorites"),
        PELTOR_SOUND_SETTINGS("Peltor sound settings"),
        DSRL_OVERVIEW("Dsrl overview"),
        SPEEDGLAS_CONTROLS("Speedglas controls"),
        SPEEDGLAS_HISTORY("Speedglas history"),
        SPEEDGLAS_INFO("Speedglas device info"),
        SPEEDGLAS_SUPPORT("Speedglas support");

        /**
         * Private, yet the enclosing class reads it directly, because Java lets an outer class
         * access the private members of its nested types.
         */
        private String title;

        Screen(String title) {
            this.title = title;
        }

    }

    public enum EquipmentType {
        FALL_PROTECTION("Fall Protection"),
        HEARING_PROTECTION("Hearing Protection"),
        WELDING_PROTECTION("Welding Protection"),
        OTHER("Other");

        private String title;

        EquipmentType(String title) {
            this.title = title;
        }

    }

    public enum SoundSettingsControls {
        BASS_BOOST("Bass boost"),
        RADIO_VOLUME("Radio volume"),
        MEDIA_VOLUME("Media volume"),
        CALL_VOLUME("Phone call volume"),
        PTT_VOLUME("Push to talk volume"),
        SURROUND_BALANCE("Surround balance"),
        SURROUND_VOLUME("Surround volume"),
        SIDETONE_VOLUME("Sidetone volume");

        private String title;

        SoundSettingsControls(String title) {
            this.title = title;
        }

    }

    public enum PeltorSupport {
        MANUAL("Manual"),
        FAQ("FAQ"),
        HELP("Get help");

        private String title;

        PeltorSupport(String title) {
            this.title = title;
        }

    }

    public enum PeltorSupportManualFeature {
        INSTRUCTIONS("User Instruction"),
        INSTRUCTIONS_VIDEO("User instruction video"),
        DATA_SHEET("Technical data sheet"),
        SPARE_PARTS("Spare Parts");

        private String title;

        PeltorSupportManualFeature(String title) {
            this.title = title;
        }

    }

    public enum SpeedglasColor{
        UNDEFINED("Undefined"),
        NATURAL("Natural"),
        COOL("Cool"),
        WARM("Warm");

        private String title;

        SpeedglasColor(String title) {
            this.title = title;
        }
    }

    public enum SpeedglasFeatures{
        SHADE("Shade"),
        SENS("Sens"),
        DELAY("Delay"),
        COLOR("Color");

        private String title;

        SpeedglasFeatures(String title) {
            this.title = title;
        }
    }
}
