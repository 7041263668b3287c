/*
 * Robolectric tests of the start path. The launcher intent resolves to SplashActivity. After three
 * seconds of main-looper time, the splash has started IntroduceActivity on a fresh install, or
 * MainActivity once the "isShow" flag in the "IS_INTRODUCE_SHOWED" preferences is true.
 * HomeTabTest.done runs after each test.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void launcherLeadsToIntroductionOnFirstStart() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The splash posts its task with a 1500 ms delay. Advancing the main looper's clock by 3 s
		// runs that task without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
		// The introduction itself comes up with its first page.
		IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
		// The introduction is expected to show one dot for each of its three pages.
		assertEquals(3, introduce.dots.length);
	}

	@Test
	public void splashOpensMainOnceIntroductionWasShown() {
		// commit writes synchronously, so the flag is stored before the splash is built and its
		// delayed task reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("IS_INTRODUCE_SHOWED", 0).edit()
				.putBoolean("isShow", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
