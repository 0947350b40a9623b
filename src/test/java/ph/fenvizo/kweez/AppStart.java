/*
 * Walks the app's start-up chain screen by screen. For each screen it builds the activity named by
 * the current intent, then runs the main looper until that activity starts another one or a short
 * wait runs out. It then renders the decor view and follows the started intent. NATIVE graphics
 * mode makes the drawing produce real pixels.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as a phone starts it (the manifest's Application, then the launcher activity),
 * against the stand-in game server. Prints each screen it opens with the texts it shows and saves a
 * PNG of each under target/start/; ends when a screen waits for the user, or after 30 s.
 * Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        File folder = new File("target/start");
        folder.mkdirs();
        // The launch intent names the launcher activity; if it is null, the walk ends at once.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ph.fenvizo.kweez");
        long end = System.currentTimeMillis() + 30000;
        for (int screen = 1; intent != null && System.currentTimeMillis() < end; screen++) {
            // The class comes from the intent's component, so any activity in the chain can be
            // built without naming it here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            Intent[] started = new Intent[1];
            // Each screen gets at most 5 s, cut short by the overall end; with 3 s left overall,
            // it waits 3 s.
            long wait = Math.min(end, System.currentTimeMillis() + 5000);
            while ((started[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < wait) {
                // Advances the looper clock by 50 ms and sleeps as long, so both posted delays and
                // background callbacks get their turn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            System.out.println("Screen " + screen + ": " + type.getSimpleName());
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(folder, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png.getPath());
            // A screen that started nothing leaves null here, which ends the loop as a screen
            // waiting for the user.
            intent = started[0];
        }
        System.out.println(intent == null ? "The screen waits for the user." : "Stopped after 30 s.");
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
