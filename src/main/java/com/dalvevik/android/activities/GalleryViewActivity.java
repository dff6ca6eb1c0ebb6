/*
 * Full-screen, zoomable image gallery. newIntent passes two parallel URL lists, full images and
 * their thumbnails, plus the index to open on. onCreate copies the lists. initialize pairs the
 * i-th image with the i-th thumbnail in a GalleryImageLoader and hands them all to
 * ScrollGalleryView. The close button acts like back.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalvevik.android.R;
import com.dalvevik.android.utils.GalleryImageLoader;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

public class GalleryViewActivity extends BaseActivity {

  private static String ARGS_IMAGE_URLS = "ARGS_IMAGE_URLS";
  private static String ARGS_IMAGE_THUMBNAILS = "ARGS_IMAGE_THUMBNAILS";
  private static String ARGS_IMAGE_SELECTED = "ARGS_IMAGE_SELECTED";

  @BindView(R.id.scrollGalleryView) ScrollGalleryView mScrollGalleryView;
  @BindView(R.id.closeButton) ImageView mCloseButton;

  /**
   * Both lists start empty, so a missing extra gives an empty gallery rather than null.
   */
  private ArrayList<String> mImageUrls;
  private ArrayList<String> mThumbnailUrls;

  public static Intent newIntent(Context context, ArrayList<String> imageUrls, ArrayList<String> thumbnailUrls, int selectedImage) {
    Intent intent = new Intent(context, GalleryViewActivity.class);
    intent.putExtra(ARGS_IMAGE_URLS, imageUrls);
    intent.putExtra(ARGS_IMAGE_SELECTED, selectedImage);
    intent.putExtra(ARGS_IMAGE_THUMBNAILS, thumbnailUrls);
    return intent;
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_gallery_view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mImageUrls = new ArrayList<>();
    mThumbnailUrls = new ArrayList<>();

    if (getIntent().getStringArrayListExtra(ARGS_IMAGE_URLS) != null) {
      mImageUrls = new ArrayList<>(getIntent().getStringArrayListExtra(ARGS_IMAGE_URLS));
    }

    if (getIntent().getStringArrayListExtra(ARGS_IMAGE_THUMBNAILS) != null) {
      mThumbnailUrls = new ArrayList<>(getIntent().getStringArrayListExtra(ARGS_IMAGE_THUMBNAILS));
    }

    // The gallery is filled one second later through the view's message queue, not during
    // onCreate. initialize reads the lists at that point, so they must already be set; it is
    // skipped if the gallery was closed and destroyed in the meantime.
    mScrollGalleryView.postDelayed(new Runnable() {
      public void run() {
        if (!isDestroyed()) {
          initialize();
        }
      }
    }, 1000);

    mCloseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  private void initialize() {
    // Index of the image shown first; 0 when the extra is absent.
    int selectedImage = getIntent().getIntExtra(ARGS_IMAGE_SELECTED, 0);

    List<MediaInfo> infos = new ArrayList<>();

    // The thumbnail list must be at least as long as the image list, since index i is read from
    // both; with three images and two thumbnails, get(2) throws.
    for (int i = 0; i < mImageUrls.size(); i++) {
      infos.add(MediaInfo.mediaLoader(new GalleryImageLoader(mImageUrls.get(i), mThumbnailUrls.get(i))));
    }

    mScrollGalleryView.setThumbnailSize(100)
        .setZoom(true)
        .setFragmentManager(getSupportFragmentManager())
        .setCurrentItem(selectedImage)
        .addMedia(infos);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After teardown, and again on back, the runtime is asked to run garbage collection.
    Runtime.getRuntime().gc();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Runtime.getRuntime().gc();
  }
}
