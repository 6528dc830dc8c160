/*
 * Drives the AR feature the way a user does. Tapping the AR button lists versions in a dialog, and
 * picking one downloads its files into a folder and starts the AR screen, where a tap on a gallery
 * target opens the gallery. Other tests check that versions keep separate folders, that a failed
 * download is fetched again on the next pick, and that cancelling the progress dialog returns to
 * the news. Background tasks are held in a list so a test decides when the key request and the
 * download run.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.models.ARItemImgModel;
import com.oblerex.almasryalyoum.view.Gallery;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;
import com.qualcomm.QCARSamples.ImageTargets.ImageTargets;
import com.qualcomm.QCARSamples.ImageTargets.ImageTargetsRenderer;

import backend.PaperServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ArTest extends AppTest {

	/**
	 * Set by versions and reused by tapAr, pick and pickHeld, so versions must run first in each
	 * test.
	 */
	private MainActivity main;
	private ViewPager pager;

	/** Starts the app, taps the AR button and returns the version list it shows. */
	private ListView versions() throws Exception {
		main = start(MainActivity.class, null);
		pager = (ViewPager) main.findViewById(R.id.pager);
		// page 3: the news list
		waitFor(() -> pager.getCurrentItem() == 3);
		return tapAr();
	}

	private ListView tapAr() throws Exception {
		main.findViewById(R.id.arbtn).performClick();
		// Waits for a dialog holding the spinner1 list, not for just any dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner1) != null);
		final ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner1);
		waitFor(() -> list.getChildCount() > 0);
		// Each row gives two strings, the title and then the date, so two versions give four
		// entries.
		assertEquals(Arrays.asList("March 2024 issue", "2024-03-01", "April 2024 issue", "2024-04-01"), rows(list));
		return list;
	}

	/** Picks the version and returns the folder its files were downloaded to. */
	private String pick(ListView list, int version) throws Exception {
		// The position and the id are both the version index.
		list.performItemClick(list.getChildAt(version), version, version);
		// peek leaves the intent queued, so the next line can take it and check its target.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(ImageTargets.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		return Environment.getExternalStorageDirectory() + MainActivity.FOLDER_NAME;
	}

	@Test
	public void pickDownloadsAndOpensArThenGallery() throws Exception {
		String folder = pick(versions(), 0);
		for (String file : new String[] { "temp.xml", "temp.dat", "cube.3ds" })
			assertTrue(file, new File(folder + file).length() > 0);

		// Built directly rather than through start, so this test destroys it below.
		ActivityController<ImageTargets> screen = Robolectric.buildActivity(ImageTargets.class).setup();
		int gallery = -1;
		for (int i = 0; i < MainActivity.items.size(); i++) {
			String type = MainActivity.items.get(i).getType();
			// only the 3DS item gets a model
			assertEquals(type.equals("3"), MainActivity.items.get(i).getItem3d() != null);
			// Remembers the last type 2 item. It stays -1 if there is none, and the tap would then
			// open nothing.
			if (type.equals("2"))
				gallery = i;
		}
		assertTrue(new Settings(main).isArDisplayed());
		// what the native tracker sets when it sees the gallery page
		ImageTargetsRenderer.currentItem = gallery;
		// A full down and up pair is sent, because only ACTION_UP opens the gallery.
		screen.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		screen.get().dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
		// The gallery intent is taken before destroy, and the AR flag must be off afterwards.
		Intent images = shadowOf(screen.get()).getNextStartedActivity();
		screen.pause().stop().destroy();
		assertFalse(new Settings(main).isArDisplayed());

		assertEquals(Gallery.class.getName(), images.getComponent().getClassName());
		// The images travel as parcelables, and the second tooltip shows that their order is kept.
		ArrayList<ARItemImgModel> sent = images.getParcelableArrayListExtra(Gallery.GALLERY);
		assertEquals("Gallery image 2", sent.get(1).getTooltip());
		final ActivityController<Gallery> shown = Robolectric.buildActivity(Gallery.class, images).setup();
		// One pager page per image.
		assertEquals(2, ((ViewPager) shown.get().findViewById(R.id.pager)).getAdapter().getCount());
		waitFor(() -> texts(shown.get().getWindow().getDecorView()).contains("Gallery image 1")
				&& ((ImageView) shown.get().findViewById(R.id.img)).getDrawable() != null);
		// turned: the saved pages are made again
		shown.recreate();
		// After the recreate, the first caption must show again.
		waitFor(() -> texts(shown.get().getWindow().getDecorView()).contains("Gallery image 1"));
		shown.pause().stop().destroy();
	}

	@Test
	public void eachVersionDownloadsIntoItsOwnFolder() throws Exception {
		String first = pick(versions(), 0);
		// The first AR screen is closed before the second pick, as when the user comes back from
		// it.
		Robolectric.buildActivity(ImageTargets.class).setup().pause().stop().destroy();
		String second = pick(tapAr(), 1);
		assertTrue(new File(first + "cube.3ds").length() > 0);
		assertTrue(new File(second + "pyramid.3ds").length() > 0);
		// The second version's folder holds only its own model, so versions do not share files.
		assertFalse(new File(second + "cube.3ds").exists());

		// Started through start so the base class destroys it. After the second pick, items holds
		// that version's single item, which has a model.
		start(ImageTargets.class, null);
		assertEquals(1, MainActivity.items.size());
		assertNotNull(MainActivity.items.get(0).getItem3d());
	}

	/**
	 * Picks the first version with the background tasks held, and runs the key list request: the
	 * download waits first in the returned list.
	 */
	private List<Runnable> pickHeld() throws Exception {
		ListView list = versions();
		final List<Runnable> held = new ArrayList<Runnable>();
		// Every AsyncTask submitted from here on is added to held instead of running, so the test
		// runs them one at a time.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		list.performItemClick(list.getChildAt(0), 0, 0);
		held.remove(0).run(); // the keys
		// Idling delivers the key result on the main thread, which queues the download as the next
		// held task.
		shadowOf(Looper.getMainLooper()).idle();
		return held;
	}

	@Test
	public void failedDownloadIsDownloadedAgainOnTheNextPick() throws Exception {
		List<Runnable> held = pickHeld();
		// Kept so the restarted server listens on the port the app already uses.
		int port = server.port();
		server.stop();
		held.remove(0).run(); // the download, which fails
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing the override lets tasks submitted later run normally.
		ShadowPausedAsyncTask.overrideExecutor(null);
		server = PaperServer.start(port);
		// The remaining tasks run on new threads, because each one blocks on the network while
		// waitFor keeps the main looper turning.
		for (Runnable task : held)
			new Thread(task).start();
		// the version list, asked for again
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner1) != null);
		final ListView again = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner1);
		waitFor(() -> again.getChildCount() > 0);
		// The second pick must end with every file present and non-empty.
		String folder = pick(again, 0);
		for (String file : new String[] { "temp.xml", "temp.dat", "cube.3ds" })
			assertTrue(file, new File(folder + file).length() > 0);
	}

	@Test
	public void cancelledDownloadReloadsNews() throws Exception {
		// the download waits, so the cancel comes before it runs
		List<Runnable> held = pickHeld();
		// While the download is held, the latest dialog is the progress one.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(progress.findViewById(R.id.loading_messages));
		// The cancel comes before the held download runs. Running the download afterwards must
		// start no AR screen and leave page 0 showing.
		progress.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		held.remove(0).run(); // the download
		shadowOf(Looper.getMainLooper()).idle();
		// Page 0 while the news reload is pending, and no activity was started.
		assertEquals(0, pager.getCurrentItem());
		assertNull(shadowOf(main).getNextStartedActivity());
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (Runnable task : held)
			new Thread(task).start();
		// the reloaded news, not the version list again
		waitFor(() -> pager.getCurrentItem() == 3);
	}
}
