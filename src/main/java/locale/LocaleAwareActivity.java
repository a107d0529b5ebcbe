/*
 * Stores the chosen language code in private shared preferences, with "en" as the default, and
 * builds each activity's base context from a configuration with that locale and its layout
 * direction. onCreate records the language the activity was built with. onResume compares that
 * with the stored language, so a change made elsewhere is picked up on return. Both that path and
 * setLanguage go through changeLocale, which recreates the activity.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Keeps the chosen language and applies it to each activity. A change made here or while the
 * activity was in the background calls onBeforeLocaleChanged, recreates it, then
 * onAfterLocaleChanged.
 */
public class LocaleAwareActivity extends AppCompatActivity {

    private static final String PREFS = "locale_prefs";
    private static final String KEY_LANGUAGE = "language";
    private String currentLanguage;

    private static String getLanguage(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_LANGUAGE, "en");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = new Locale(getLanguage(newBase));
        // Locale.setDefault changes the process-wide default, so formatting that uses the default
        // locale follows the chosen language too.
        Locale.setDefault(locale);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        currentLanguage = getLanguage(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!currentLanguage.equals(getLanguage(this))) {
            changeLocale();
        }
    }

    public void setLanguage(String language) {
        if (!language.equals(getLanguage(this))) {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the getLanguage call in changeLocale already reads the new value.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
            changeLocale();
        }
    }

    private void changeLocale() {
        currentLanguage = getLanguage(this);
        onBeforeLocaleChanged();
        recreate();
        onAfterLocaleChanged();
    }

    public void onBeforeLocaleChanged() {
    }

    public void onAfterLocaleChanged() {
    }
}
