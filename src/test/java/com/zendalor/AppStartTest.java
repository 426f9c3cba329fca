/*
 * Starts the launcher activity as a user who has not accepted the terms, and checks that it
 * forwards to StartActivity. It then opens that screen in a visible window, with native graphics
 * so the drawing is real. The looper is moved on so the screen can lay itself out. collectText
 * gathers the non-empty text of all visible TextViews, and the test writes that text and a PNG
 * snapshot of the window under target/. The test fails only if the screen shows no text at all.
 */
package com.zendalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.start.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: App starts, the launcher activity opens and sends a first-time user to
 * the terms screen; what that screen shows is written to target/screen.txt and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensAndShowsTheFirstScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records the intent instead of starting the activity, so the test starts it
        // itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window so the views get a size, since the bitmap below needs a
        // non-zero width and height.
        Activity start = Robolectric.buildActivity(StartActivity.class, next).setup().visible().get();
        // Moving the clock on 100 ms runs the posted layout work before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = start.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        Files.write(new File("target/screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(text.length() > 0);
    }

    static void collectText(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all of its children, and TextViews with
        // empty text add no line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
