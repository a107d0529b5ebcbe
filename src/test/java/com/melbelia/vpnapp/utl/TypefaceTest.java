/*
 * Checks TypefaceUtil.overrideFont, which replaces a named static Typeface field with a font from
 * assets, and the effect of TypefaceSpan on a TextPaint.
 */
package com.melbelia.vpnapp.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.melbelia.vpnapp.cfg.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void overrideFontReplacesTheNamedFieldAndSpanSetsFontAndSize() {
        Typeface monospace = Typeface.MONOSPACE;
        // A font path that does not load leaves MONOSPACE as it was; a loadable one replaces the
        // field.
        TypefaceUtil.overrideFont(context, "MONOSPACE", "fonts/missing.ttf");
        assertSame(monospace, Typeface.MONOSPACE);
        TypefaceUtil.overrideFont(context, "MONOSPACE", AppConfig.FONT_REGULAR);
        assertNotSame(monospace, Typeface.MONOSPACE);

        TextPaint paint = new TextPaint();
        new TypefaceSpan(context, "regular").updateDrawState(paint);
        assertNotSame(Typeface.DEFAULT, paint.getTypeface());
        // The size is 15 dp rounded to pixels; for example, at density 1 this is (int)(15 + 0.5) =
        // 15.
        assertEquals((int) (15 * context.getResources().getDisplayMetrics().density + 0.5f), paint.getTextSize(), 0);
    }
}
