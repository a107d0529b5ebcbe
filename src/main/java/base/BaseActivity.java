package base;

import locale.LocaleAwareActivity;

/**
 * Base of the app's full screens: they follow the chosen language like the dialogs.
 */
public class BaseActivity extends LocaleAwareActivity {
}
