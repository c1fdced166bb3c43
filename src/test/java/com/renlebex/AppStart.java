package com.renlebex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the backend replacement runs on a local port (AppTestRunner),
 * Robolectric creates ExploreApp from the manifest, EntryActivity (the launcher) is launched, and
 * the screen that shows is printed. The name keeps surefire's default run from taking it for a test.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renlebex.com.squareup.picasso");
        Activity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** The texts that a person sees on the screen, top to bottom. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
