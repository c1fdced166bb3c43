package com.renlebex.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlebex.AppTestBase;
import com.renlebex.model.DummyActivity;
import com.renlebex.model.DummySeries;
import com.renlebex.model.Event;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** What the listing tests share: a tall screen (every row of a listing laid out), the screen
 * that starts a listing, and taps on what a row shows. */
@Config(qualifiers = "w360dp-h4000dp")
public abstract class ListingTestBase extends AppTestBase {

    /** The screen a listing is opened from. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An event known by its id only, as a deep link or a card hands it to the listing. */
    static Event event(long id) {
        Event event = id >= 200 && id < 210 ? new DummySeries() : new DummyActivity();
        event.setId(id);
        return event;
    }

    /** Lets animations (the listing panels slide in) and layout run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The shown TextView whose text is the given one, else the first that contains it. */
    static TextView textView(View root, String text) {
        TextView exact = textView(root, text, true);
        return exact != null ? exact : textView(root, text, false);
    }

    static TextView textView(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text where a person would: on it or on the row that holds it. */
    static void clickText(Activity activity, String text) {
        settle();
        View view = textView(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is shown in " + texts(activity), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
