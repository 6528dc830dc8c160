/*
 * Sets up the AR activity. It records in Settings that AR is showing, wires a GLSurfaceView to the
 * renderer, forwards resume and pause to that view, and clears the flag again on destroy. The
 * renderer calls updateRenderView before its frames and publishes the tracked item in a static
 * field. The touch handler reads that field to open the gallery.
 */
package com.qualcomm.QCARSamples.ImageTargets;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.oblerex.al_sharq.Settings;
import com.oblerex.almasryalyoum.view.Gallery;
import com.oblerex.almasryalyoum.view.MainActivity;

/**
 * The AR screen: a GL view drawn by ImageTargetsRenderer. A tap while the tracked target is an
 * image gallery (type "2") opens its images in Gallery.
 */
public class ImageTargets extends Activity {

	private GLSurfaceView mGlView;
	private ImageTargetsRenderer mRenderer;
	// Rotation the render view was last set up for, -1 before the first frame.
	private int mLastScreenRotation = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.LOGD("ImageTargets::onCreate");
		// The full-screen ad timer waits while this is set.
		new Settings(this).storeArDisplayed(true);

		mRenderer = new ImageTargetsRenderer(this);
		mGlView = new GLSurfaceView(this);
		// jPCT's FrameBuffer(width, height) renders with OpenGL ES 2.0.
		mGlView.setEGLContextClientVersion(2);
		mGlView.setRenderer(mRenderer);
		mRenderer.mIsActive = true;
		setContentView(mGlView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs the activity's resume and pause to start and stop its render thread.
		// On pause the view is paused before super, so the GL thread stops first.
		mGlView.onResume();
	}

	@Override
	protected void onPause() {
		mGlView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cleared on destroy rather than on pause, so the flag stays set while the gallery opened
		// from here sits on top.
		new Settings(this).storeArDisplayed(false);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Set by the renderer's findTarget on the GL thread; read once.
		int item = ImageTargetsRenderer.currentItem;
		// Only ACTION_UP counts, so one tap opens the gallery once, and -1 means no target is
		// tracked. The index points into MainActivity.items, so that list must already be loaded
		// when a target is tracked.
		if (event.getAction() == MotionEvent.ACTION_UP && item != -1
				&& MainActivity.items.get(item).getType().equals(MainActivity._IMAGES_AR)) {
			Intent intent = new Intent(this, Gallery.class);
			intent.putParcelableArrayListExtra(Gallery.GALLERY, MainActivity.items.get(item).getImages());
			startActivity(intent);
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Called by the renderer before each frame: when the screen has turned, passes the new screen
	 * size to the renderer.
	 */
	public void updateRenderView() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		// Comparing with the last rotation limits the resize to once per turn instead of every
		// frame, and the -1 start forces it on the first call. For example, turning from rotation
		// 0 to 1 passes the swapped width and height once.
		if (rotation != mLastScreenRotation) {
			DebugLog.LOGD("ImageTargets::updateRenderView");
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mRenderer.updateRendering(metrics.widthPixels, metrics.heightPixels);
			mLastScreenRotation = rotation;
		}
	}

	public boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
