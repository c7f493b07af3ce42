/*
 * Stores the training settings under four literal keys through the Settings3 helpers;
 * clearTraining removes all four in one edit.
 */
package app.core;

import android.content.SharedPreferences;

public class TrainingPrefs extends Settings3 {

    public static boolean isCustomTraining() {
        return getBoolean2("pref_training_is_custom", false);
    }

    public static String getTrainingFile() {
        return getString2("pref_training_file", null);
    }

    public static void setTrainingFile(String trainingFile) {
        putString2("pref_training_file", trainingFile);
    }

    public static String getTrainingPath() {
        return getString2("pref_training_path", null);
    }
    public static String getSelectedTrainingFile() {
        return getString2("pref_training_selected_file", null);
    }

    public static void clearTraining() {
        SharedPreferences.Editor editor = edit2();
        editor.remove("pref_training_is_custom");
        editor.remove("pref_training_path");
        editor.remove("pref_training_file");
        editor.remove("pref_training_selected_file");
        // commit writes synchronously, so the keys are gone when the method returns and the
        // getters then yield false or null.
        editor.commit();
    }
}
