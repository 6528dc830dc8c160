/*
 * Base for the app tests. It starts a fresh server before each test and stops it afterwards, after
 * every activity started through start has been taken through pause, stop and destroy. waitFor
 * drives the main looper while background threads run. texts and rows turn a view tree into a list
 * of strings for assertions.
 */
package com.oblerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.PaperServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the back-end stand-in for each test and waits on the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected PaperServer server;
	/**
	 * Only activities started through start are recorded; a test that builds one directly must
	 * destroy it itself.
	 */
	private List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() {
		server = PaperServer.start();
	}

	@After
	public void stopServer() {
		// destroying stops the activities' ad timers
		for (ActivityController<?> controller : started)
			controller.pause().stop().destroy();
		// Stopped last, after every recorded activity is destroyed.
		server.stop();
	}

	/** Creates, starts and resumes the activity as the system does for the intent. */
	protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		// setup runs create, start, postCreate, resume and visible in turn, and the controller is
		// kept for teardown.
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/**
	 * Runs the main looper, its clock moving on, until the condition holds; AsyncTasks and loaders
	 * finish on their own threads.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// A 60-second wall-clock limit; the looper's own clock is separate and moves 10 ms per
		// pass.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// Advancing the paused main looper by 10 ms runs posted work and any delayed work now
			// due, such as timer callbacks, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			// The real sleep gives background threads time to post their results before the next
			// pass.
			Thread.sleep(10);
		}
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A view that is not visible hides its whole subtree, so nothing under it is collected.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		// Non-empty text wins; otherwise a content description is added in brackets, so an image
		// described as "close" adds "[close]".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		else if (view.getContentDescription() != null)
			texts.add("[" + view.getContentDescription() + "]");
		// Children are walked depth first after their parent, which gives layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** The titles of the rows a list view shows. */
	public static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Only rows currently attached as children are read, so rows scrolled out of view are
		// missed.
		for (int i = 0; i < list.getChildCount(); i++)
			titles.addAll(texts(list.getChildAt(i)));
		return titles;
	}
}
