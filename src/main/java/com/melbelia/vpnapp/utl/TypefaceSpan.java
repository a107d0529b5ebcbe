package com.melbelia.vpnapp.utl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.melbelia.vpnapp.cfg.AppConfig;

/**
 * Style text with a custom {@link Typeface} and a fixed text size.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private Context context;
    private static final float ACTIONBAR_TITLE_TEXT_SIZE = 15;
    private Typeface mTypeface;


    public TypefaceSpan(Context context, String typefaceName) {
        this.context = context;
        mTypeface = AppConfig.getFontRegular(context);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        // Converts 15 dp to whole pixels, rounding to nearest: at density 2.75, 15 × 2.75 + 0.5 =
        // 41.75, giving 41 px. updateMeasureState must use the same size so measured and drawn
        // text match.
        final int sizePx = (int) (ACTIONBAR_TITLE_TEXT_SIZE * context.getResources().getDisplayMetrics().density + 0.5f);
        p.setTypeface(mTypeface);
        p.setTextSize(sizePx);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        final int sizePx = (int) (ACTIONBAR_TITLE_TEXT_SIZE * context.getResources().getDisplayMetrics().density + 0.5f);
        p.setTypeface(mTypeface);
        p.setTextSize(sizePx);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
