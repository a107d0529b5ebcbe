/*
 * Plays the host's part around the app in a loop: each round hands over at most one started
 * activity, tears down the finished ones and then lets time pass. The stack list mirrors the back
 * stack, with its last entry in front. A newly started activity pauses the one below it, and a
 * finished top passes its result down and resumes the one beneath. The idle counter is reset
 * whenever a screen appears or comes back, so the run ends after 50 quiet rounds or when the stack
 * is empty. Every screen shown is printed and drawn through show, draw and fill.
 */
package com.melbelia.vpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app from its launcher activity with the backend stand-in, as the host does
 * (starts each activity asked for, hands results back, lets time pass), prints each screen and
 * saves a picture of it to target/screens. Run: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Numbers the pictures so their file names sort in the order the screens appeared.
     */
    private int shots = 0;

    @Test
    public void run() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int idle = 0; idle < 50; idle++) {
            // Only an intent naming a component can be built here; an intent without one is just
            // printed.
            if (next != null && next.getComponent() != null) {
                if (!stack.isEmpty()) {
                    top().pause();
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(type, next).setup());
                idle = 0;
                settle();
                show();
            } else if (next != null) {
                System.out.println("\n(the system is asked to open " + next + ")");
            }
            // Walking from the top down keeps the indexes still to visit valid when an entry is
            // removed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    // After the removal, i equal to the size means the removed activity was in
                    // front, and i above 0 means one is left beneath to take its result. Example:
                    // with three entries and index 2 finishing, the size drops to 2 and index 1
                    // becomes the top.
                    if (i == stack.size() && i > 0) {
                        try {
                            // receiveResult throws when the new top did not start the finished
                            // activity for a result; in that case the top is only resumed.
                            shadowOf(top().get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        } catch (RuntimeException notForResult) {
                        }
                        top().resume();
                        idle = 0;
                        settle();
                        show();
                    }
                }
            }
            if (stack.isEmpty()) {
                break;
            }
            settle();
            // Takes one started activity off the queue per round; any further ones wait for the
            // next rounds.
            next = shadowOf(app).getNextStartedActivity();
        }
        Backend.stop();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets 200 ms pass, in real time too, so the answers of the HTTP threads come in. */
    private static void settle() throws InterruptedException {
        // Sleeping first lets background threads post their answers before the looper runs, so one
        // settle both receives and handles them.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private void show() throws Exception {
        Activity activity = top().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("\n== " + activity.getClass().getSimpleName());
        // BufferedImage refuses a zero width or height, so a view that is not laid out yet still
        // gives a 1 by 1 picture.
        BufferedImage image = new BufferedImage(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        draw(root, g);
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("   (picture: " + file + ")");
    }

    /** Prints what a visible view shows and draws it as boxes of its colours and its text. */
    private static void draw(View view, Graphics2D g) {
        // Returning before the recursion also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        // Window coordinates let each child be drawn at its place in the whole picture, not
        // relative to its parent.
        view.getLocationInWindow(at);
        // Background first, then content, outline and children, so later views paint over earlier
        // ones as they do on screen.
        fill(g, view.getBackground(), at, view.getWidth(), view.getHeight());
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            System.out.println("   " + name + ": " + text.getText());
            g.setColor(new Color(text.getCurrentTextColor()));
            g.drawString(text.getText().toString(), at[0] + 2, at[1] + view.getHeight() / 2 + 4);
        } else if (view instanceof ImageView) {
            System.out.println("   [" + view.getClass().getSimpleName() + " " + name + "]");
            fill(g, ((ImageView) view).getDrawable(), at, view.getWidth(), view.getHeight());
        } else if (view instanceof WebView) {
            System.out.println("   [page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof ProgressBar) {
            System.out.println("   [progress " + ((ProgressBar) view).getProgress() + "]");
        }
        g.setColor(Color.GRAY);
        g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), g);
            }
        }
    }

    private static void fill(Graphics2D g, Drawable drawable, int[] at, int width, int height) {
        drawable = drawable == null ? null : drawable.getCurrent();
        // Only a plain colour, or a gradient with a solid colour, gives a fill; bitmaps and other
        // drawables leave the box empty apart from its outline.
        Integer color = drawable instanceof ColorDrawable ? (Integer) ((ColorDrawable) drawable).getColor()
                : drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null
                ? (Integer) ((GradientDrawable) drawable).getColor().getDefaultColor() : null;
        if (color != null) {
            // Keeping alpha lets a translucent background blend with what lies under it.
            g.setColor(new Color(color, true));
            g.fillRect(at[0], at[1], width, height);
        }
    }
}
