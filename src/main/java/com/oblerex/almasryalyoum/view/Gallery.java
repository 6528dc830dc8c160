package com.oblerex.almasryalyoum.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.ARItemImgModel;
import com.oblerex.al_sharq.parser.GalleryListImageParser;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Gallery extends FragmentActivity {
    /**
     * Intent extra key holding the list of gallery images.
     */
    public static final String GALLERY = "jdoe@mail.example";
    /**
     * Page count returned by getCount; set from the list size in onCreate and left at 0 when the
     * intent carries no image list.
     */
    public int NUM_PAGES = 0;

    /**
     * The pager widget, which allows swiping horizontally between the gallery images.
     */
    private ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private ScreenSlidePagerAdapter mPagerAdapter;

    private ArrayList<ARItemImgModel> items = null;

    private TextView title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);

        mPager = (ViewPager) findViewById(R.id.pager);

        if (getIntent() != null && getIntent().getExtras() != null) {
            items = getIntent().getExtras().getParcelableArrayList(GALLERY);
        }

        // Without a list extra no adapter is attached, so the pager shows nothing and getItem
        // never indexes a null list.
        if (items != null) {
            NUM_PAGES = items.size();
            // Instantiate a ViewPager and a PagerAdapter.
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            mPager.setAdapter(mPagerAdapter);
        }
    }

    /**
     * Takes a View so it matches the signature of an android:onClick handler; it just closes the
     * screen.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * A simple pager adapter that represents one {@link ScreenSlidePageFragment} per gallery
     * image, in sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // A new page fragment is built for each request, and position travels with it to the
            // download callback.
            return new ScreenSlidePageFragment(items.get(position), position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * A fragment showing a single gallery image with its tooltip text, downloading the image
     * if it is not loaded yet.
     */
    public static class ScreenSlidePageFragment extends Fragment implements
            GalleryListImageParser.onDownloadComplete {
        private int position;

        private ARItemImgModel itemImgModel;

        private Gallery gallery;

        /** The framework makes a saved page again through this one, after a rotation or a restore. */
        public ScreenSlidePageFragment() {
        }

        public ScreenSlidePageFragment(ARItemImgModel itemImgModel, int position) {
            this.itemImgModel = itemImgModel;
            this.position = position;
            // The arguments come back with a page made again, which takes its model from the list.
            Bundle args = new Bundle();
            args.putInt("position", position);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the layout containing an image and a title.
            ViewGroup rootView = (ViewGroup) inflater
                    .inflate(R.layout.fragment_gallery_item, container, false);

            ImageView img = (ImageView) rootView.findViewById(R.id.img);
            TextView txt = (TextView) rootView.findViewById(R.id.title);

            gallery = (Gallery) getActivity();
            if (itemImgModel == null) {
                position = getArguments().getInt("position");
                itemImgModel = gallery.items.get(position);
            }
            ImageLoader imageLoader = new ImageLoader(gallery);
            // Only pages whose model has no bitmap start a download; a page rebuilt later reuses
            // the bitmap stored on the shared model.
            if (itemImgModel.getImage_src() == null) {
                new GalleryListImageParser(gallery, imageLoader, position, this, img, true)
                        .execute(itemImgModel.getUrl());
            }

            // set font and typeFace
            TextViewFontSyle.setFontFamily(txt, 1, gallery);

            // When a download was just started the bitmap is still null here; the model gets its
            // bitmap later through setonDownloadComplete.
            img.setImageBitmap(itemImgModel.getImage_src());
            txt.setText(itemImgModel.getTooltip());

            return rootView;
        }

        @Override
        public void setonDownloadComplete(int position, Bitmap result) {
            // A failed download stores the placeholder drawable, so that page is not downloaded
            // again when its view is recreated.
            if (result != null) {
                itemImgModel.setImage_src(result);
            } else {
                itemImgModel.setImage_src(BitmapFactory.decodeResource(gallery.getResources(),
                        R.drawable.imagebg));
            }
        }
    }


}
