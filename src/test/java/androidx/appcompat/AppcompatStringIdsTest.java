/*
 * Under Robolectric, checks that the R$string ids resolve to resources with the expected entry
 * names and the default English text, so each id and its resource name stay in step.
 */
package androidx.appcompat;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppcompatStringIdsTest {
    @Test
    public void idsNameAppcompatsLinkedStrings() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("abc_action_bar_home_description", res.getResourceEntryName(R$string.abc_action_bar_home_description));
        assertEquals("Navigate home", res.getString(R$string.abc_action_bar_home_description));
        assertEquals("search_menu_title", res.getResourceEntryName(R$string.search_menu_title));
        assertEquals("Search", res.getString(R$string.search_menu_title));
    }
}
