/*
 * Starts MainActivity against the test server, waits for news rows and then three more seconds,
 * prints the action bar texts and the news rows, and draws the whole window into a PNG under
 * target. Native graphics mode makes the drawn bitmap hold rendered pixels.
 */
package com.oblerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity against the back-end stand-in, prints what the screen shows
 * and writes target/start.png. Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		final MainActivity activity = start(MainActivity.class, null);
		final ListView list = (ListView) activity.findViewById(R.id.listview_news_items);
		// list is found once, before the wait, so it must already exist in the layout when the
		// activity starts.
		waitFor(() -> list != null && list.isShown() && list.getChildCount() > 0);
		// lets the pager's scroll, the thumbnails and the first banner (after 2 s) arrive
		final long shown = System.currentTimeMillis() + 3000;
		waitFor(() -> System.currentTimeMillis() > shown);
		View screen = activity.getWindow().getDecorView();
		System.out.println("Action bar: " + texts(activity.getSupportActionBar().getCustomView()));
		for (String row : rows(list))
			System.out.println("Row: " + row);
		// The bitmap takes the decor view's size, so the window must be laid out: a zero width or
		// height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist for the file to open.
		OutputStream out = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start.png");
	}
}
