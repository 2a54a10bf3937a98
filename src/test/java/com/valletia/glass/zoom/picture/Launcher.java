/*
 * Runs the app screen by screen inside Robolectric's sandbox from a plain main method, printing
 * the visible texts of each screen it reaches. main hands Launcher to JUnit, whose @RunWith
 * selects Host. Host reports launch() as the only method to run, both outside and inside the
 * sandbox. launch() starts from the app's launcher intent and follows whichever activity each
 * screen starts once its posted work has run. It stops when a screen starts none.
 */
package com.valletia.glass.zoom.picture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.SandboxTestRunner;

/**
 * Starts the app under Robolectric the way Android's launcher does: the manifest's launcher
 * activity, then each activity that a screen starts, printing the texts each screen shows. Not a
 * test; `mvn -q test-compile exec:exec` runs it (README).
 */
@RunWith(Launcher.Host.class)
public class Launcher {
    public static void main(String[] args) {
        // Each failure is printed as a stack trace, and the exit code is 0 only when launch()
        // completed without throwing.
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's sandbox, with launch() as the one thing it runs. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> type) throws InitializationError {
            super(type);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            return launchMethod(getTestClass().getJavaClass());
        }

        @Override
        protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> sandboxed) throws InitializationError {
            // The helper runner works on the class as loaded inside the sandbox and looks up
            // methods on its own, so it needs the same override.
            return new HelperTestRunner(sandboxed) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    return launchMethod(getTestClass().getJavaClass());
                }
            };
        }

        private static List<FrameworkMethod> launchMethod(Class<?> type) {
            try {
                // getMethod finds only public methods, so launch() must stay public and take no
                // arguments.
                return List.of(new FrameworkMethod(type.getMethod("launch")));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        while (intent != null) {
            // Class.forName throws ClassNotFoundException when the intent's component names a
            // class that is not on the classpath.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes each screen through create, start and resume, using the same intent
            // the previous screen sent.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println(screen.getSimpleName() + " shows: " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
            // Runs what the screen has posted, such as the splash screen's four seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The next activity started in the app, or null when this screen started none, which
            // ends the loop.
            intent = shadowOf(application).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Pre-order walk: a TextView, Buttons included, is collected only when it and all its
        // ancestors are visible and it holds at least one character.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
