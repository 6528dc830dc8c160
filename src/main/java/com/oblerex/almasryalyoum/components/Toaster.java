/*
 * Shows a short custom toast picked by a code: 2 inflates `news_store_toast`, 3 inflates
 * `connection_lost_toast`, and any other code shows nothing. The chosen layout must contain a
 * `TextView` with id `text`, which gets the Arabic font. The toast is shown and then cancelled
 * after 300 ms by a `Handler`. It must therefore be called on a thread with a Looper, such as the
 * main thread.
 */
package com.oblerex.almasryalyoum.components;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblerex.alsharq.news.R;

public class Toaster {
	private static Toast toast;

	public Toaster ( ){
		
	}
	
	public void makeToast(Context mContext, int showToast) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View layout = null;
		if(showToast == 0 || showToast == 1){
		}else if(showToast == 2){
			layout = inflater.inflate(R.layout.news_store_toast,
					null);
		} else if (showToast == 3) {
			layout = inflater.inflate(R.layout.connection_lost_toast,
					null);
		}
		// no toast layout for other codes
		if (layout == null) {
			return;
		}
		TextView text = (TextView) layout.findViewById(R.id.text);
		TextViewFontSyle.setFontFamily(text, Typeface.BOLD, mContext);
		// toast is static, and the delayed runnable reads it when it runs; a second call within
		// 300 ms makes the first runnable cancel the newer toast.
		toast = new Toast(mContext);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		final Handler handler = new Handler();
		// hide the toast again shortly after showing it
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				toast.cancel();
			}
		}, 300);
		toast.show();
	}

}
