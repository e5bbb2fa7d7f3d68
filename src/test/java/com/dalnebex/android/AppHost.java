package com.dalnebex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import com.android.volley.RequestQueue;
import com.base.core.TaskExecutor;
import com.dalnebex.android.network.RequestQueueProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the host's part for the app under Robolectric: creates each activity the app starts,
 * runs the main looper and its clock while the app's own background tasks talk to the stand-ins,
 * and reads what a screen shows. It presses nothing but a finger's touch that a test asks for:
 * what happens is the app's doing.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Creates, starts and resumes an activity, as the system does for an intent. */
    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The longest one run waits in real time for the app's background work to answer. */
    private static final long BACKGROUND_BOUND_MILLIS = 60000;

    /**
     * Runs the main looper for the given time of the app's clock, in steps of 100 ms. Before each
     * step the clock waits in real time until the app's background work (its AsyncTasks, its
     * Volley requests, the shared TaskExecutor pool) has answered, for at most a minute a run.
     */
    public static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + BACKGROUND_BOUND_MILLIS;
        for (long t = 0; t < millis; t += 100) {
            looper.idle();
            do {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                looper.idle();
            } while (backgroundBusy() && System.currentTimeMillis() < deadline);
            looper.idleFor(Duration.ofMillis(100));
        }
        looper.idle();
    }

    /** Whether a task of the app is running or waiting off the main thread, or a request is unanswered. */
    private static boolean backgroundBusy() {
        if (busy(AsyncTask.THREAD_POOL_EXECUTOR) || busy(ReflectionHelpers.getStaticField(TaskExecutor.class, "executor"))) {
            return true;
        }
        RequestQueue queue = ReflectionHelpers.getStaticField(RequestQueueProvider.class, "requestQueue");
        boolean[] pending = {false};
        if (queue != null) {
            queue.cancelAll(request -> {
                pending[0] = true;
                return false;
            });
        }
        return pending[0];
    }

    private static boolean busy(Executor executor) {
        return executor instanceof ThreadPoolExecutor
                && (((ThreadPoolExecutor) executor).getActiveCount() > 0 || !((ThreadPoolExecutor) executor).getQueue().isEmpty());
    }

    /** The activity the app started last, created and resumed, or null if it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Touches the middle of the view as a finger does: a touch down and up handed to its window,
     * then the main looper runs until the press is over, when a list performs its item click.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** The list's row at the position, on screen: the list is scrolled to it as a user scrolls. */
    public static View shownRow(ListView list, int position) {
        list.setSelection(position);
        run(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The screen's class name and every text it shows, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Whether the image view draws its whole picture within its width, as a user sees it. */
    public static boolean drawsWhole(ImageView view) {
        RectF drawn = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(drawn);
        return drawn.width() > 0 && drawn.width() <= view.getWidth();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
