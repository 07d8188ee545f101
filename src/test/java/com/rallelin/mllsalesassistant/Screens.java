package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.ui.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way its host would: starts each activity from the intent the previous one sent and runs the
 * main looper while the app's background work (HTTP, XMPP, database) goes on in real time.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the manifest's launcher activity and follows the screens it opens until one stays for quietMillis. */
    public static Activity launch() {
        // The 1500 ms quiet window gives the launcher time to forward to the login or home screen
        // before its result counts as final.
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get(), 1500);
    }

    /** Follows the screens that activity opens until one opens nothing more for quietMillis. */
    public static Activity follow(Activity activity, long quietMillis) {
        long quietUntil = System.currentTimeMillis() + quietMillis;
        // A hard limit of 60 s stops a chain of screens that never settles; the screen current at
        // that moment is returned.
        long giveUp = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < quietUntil && System.currentTimeMillis() < giveUp) {
            Intent next = nextStarted(activity);
            if (next != null) {
                activity = open(next);
                // Every newly opened screen restarts the quiet window, so the result is the first
                // screen that starts nothing for quietMillis.
                quietUntil = System.currentTimeMillis() + quietMillis;
            }
        }
        return activity;
    }

    /** Follows the screens that activity opens until one of the given type is shown; fails after 30 s. */
    public static <T extends Activity> T waitFor(Activity activity, Class<T> type) {
        StringBuilder seen = new StringBuilder(activity.getClass().getSimpleName());
        long giveUp = System.currentTimeMillis() + 30000;
        // There is no quiet window here: the first screen of the wanted type ends the wait, even
        // if it is about to open another one.
        while (!type.isInstance(activity)) {
            if (System.currentTimeMillis() > giveUp) {
                // The failure lists every screen passed through and the latest toast, which
                // usually shows why the chain stopped.
                throw new AssertionError("expected " + type.getSimpleName() + ", screens: " + seen
                        + ", last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = nextStarted(activity);
            if (next != null) {
                activity = open(next);
                seen.append(" -> ").append(activity.getClass().getSimpleName());
            }
        }
        return type.cast(activity);
    }

    /** Lets the app work for the given real time, running the main looper meanwhile. */
    public static void idle(long millis) {
        long until = System.currentTimeMillis() + millis;
        // The do-while runs the looper at least once, even for zero or negative millis.
        do {
            step();
        } while (System.currentTimeMillis() < until);
    }

    /** Runs the main looper while the app works until the condition holds; fails after 30 s. */
    public static void until(BooleanSupplier condition) {
        long giveUp = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > giveUp) {
                throw new AssertionError("condition not met, last toast: " + ShadowToast.getTextOfLatestToast());
            }
            step();
        }
    }

    private static Intent nextStarted(Activity activity) {
        // The looper runs before the lookup so that activity starts posted to the main thread are
        // already recorded.
        step();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            // Starts made through the application context are recorded on the application, not on
            // the activity.
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        // An intent without a component, such as an implicit one, is consumed but skipped, because
        // open needs a class name.
        return next == null || next.getComponent() == null ? null : next;
    }

    private static void step() {
        // This runs main-looper tasks due within 100 ms of looper time. The 20 ms real sleep gives
        // background threads a chance to deliver results.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // start would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts shown in a dialog, in layout order. */
    public static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<String>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts shown inside one view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field is listed by its hint, so empty inputs can still be found. A field
            // whose text and hint are both empty adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
