/*
 * Follows the chain of started activities from the package's launch intent, building each one in
 * turn until nothing more is started. It then lets pending uploads and main-thread work finish.
 * Finally it prints the last screen's view tree, one line per view indented by depth with any text
 * shown, and draws that screen into a PNG.
 */
package com.kuaishou.active;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in its host as the README says: prints the screen it reaches and saves it as target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = null;
		// Each built activity may start the next one; a null from getNextStartedActivity ends the
		// loop, and screen keeps the last activity built.
		for (Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()); intent != null;
				intent = shadowOf(app).getNextStartedActivity()) {
			System.out.println("start " + intent.getComponent().getClassName());
			screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		}
		AppTest.awaitUploads();
		// Work posted to the main thread, such as an AsyncTask's result callback, runs only when
		// the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		print(root, "");
		// The decor view's laid-out size sets the bitmap size; native graphics mode lets draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " " + ((TextView) view).getText() : ""));
		// Views that are not groups end the loop at once, so only groups recurse.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
