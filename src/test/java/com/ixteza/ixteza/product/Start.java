/*
 * Resolves this package's launcher activity through the package manager, then builds activities
 * one after another. Each gets 30 rounds of 100 ms of looper time plus real sleeps before the next
 * started intent is taken. When an activity starts nothing, the walk stops, and that screen's
 * visible texts are printed and its decor view is rendered at full size.
 */
package com.ixteza.ixteza.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Starts the app in its host: the server stand-in, then the manifest's launcher activity, following
 * the activities it starts until one waits for the user; prints that screen's texts and draws it
 * into target/screens/. Run with: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		StubServer.start();
		// Restricting to this package keeps other launchers out. `get(0)` takes the first match
		// and throws if none is found.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = null;
		while (launch != null) {
			System.out.println("start: " + launch.getComponent().getClassName());
			activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().visible().get();
			// `idleFor` advances the looper clock by 100 ms per round, about 3 seconds in all,
			// while the 50 ms sleeps give background threads real time.
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			// Null when the screen started nothing, which ends the loop with `activity` as the
			// waiting screen.
			launch = shadowOf(activity).getNextStartedActivity();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("screen: " + activity.getClass().getSimpleName());
		printTexts(root);
		// Relies on `visible()` having laid out the decor view. A zero width or height would make
		// `createBitmap` throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file is named after the activity's simple name and overwrites an earlier drawing of
		// the same screen.
		File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("drawn: " + out.getAbsolutePath());
	}

	/**
	 * Subtrees that are hidden or have no on-screen area are skipped entirely. Non-empty texts
	 * print depth-first in child order.
	 */
	private static void printTexts(View view) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
