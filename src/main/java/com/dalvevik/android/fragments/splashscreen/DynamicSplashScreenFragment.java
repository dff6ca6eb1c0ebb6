/*
 * Shows one splash page with a header, body text, a foreground image and a full background image.
 * newInstance puts these values into the argument bundle. onCreateView inflates the layout, binds
 * the views and calls initialize, which reads the arguments back and fills the views. The header
 * gets a size from a dimension resource and a font from the assets. Glide loads both images, and
 * onDestroyView unbinds the views.
 */
package com.dalvevik.android.fragments.splashscreen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;

public class DynamicSplashScreenFragment extends Fragment {
    @BindView(R.id.headerTextView)
    TextView mHeaderTextView;

    @BindView(R.id.imageView)
    ImageView mImageView;

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.contentTextView)
    TextView mContentTextView;

    private Unbinder mUnbinder;

    /**
     * image and background are resource ids that Glide loads. The string keys here must match the
     * ones read in initialize.
     */
    public static DynamicSplashScreenFragment newInstance(String header, int image, String text, int background) {
        DynamicSplashScreenFragment dynamicSplashScreenFragment = new DynamicSplashScreenFragment();

        Bundle args = new Bundle();
        args.putString("header", header);
        args.putInt("image", image);
        args.putString("text", text);
        args.putInt("background", background);
        dynamicSplashScreenFragment.setArguments(args);

        return dynamicSplashScreenFragment;
    }

    public DynamicSplashScreenFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_splash_screen_page_dynamic, container, false);
        // Binding has to come before initialize, which writes to the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        initialize();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void initialize() {
        // Assumes the fragment was built with newInstance; with no arguments, bundle is null and
        // the next line throws.
        Bundle bundle = getArguments();

        String header = bundle.getString("header");
        String content = bundle.getString("text");
        int image = bundle.getInt("image");
        // getInt returns 0 for a missing key.
        int background = bundle.getInt("background");

        // The dimension is converted to pixels and then cut down to an int.
        DalveVikBase.setTextViewFontSize(getActivity(), mHeaderTextView, (int) getResources().getDimension(R.dimen.text_size_extra_large));
        // The typeface is read from the assets again each time the view is created.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/yellowtail-regular.ttf");
        mHeaderTextView.setTypeface(tf);
        mHeaderTextView.setText(header);
        mContentTextView.setText(content);
        // The background skips the memory cache and keeps the cropped result on disk. dontAnimate
        // shows it with no fade, and centerCrop fills the view.
        Glide.with(this).load(background).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().centerCrop().into(mBackgroundImageView);
        Glide.with(this).load(image).into(mImageView);
    }
}
