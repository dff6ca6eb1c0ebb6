/*
 * Tests the store details screen and the gallery it opens, starting each time from the stores list
 * that StoresListTest.openList loads. The helpers tap a list row or a photo, take the intent the
 * tap started, and build the next activity from it with StoresListTest.open. They idle the main
 * looper so posted work finishes before the assertions run. The tests read rendered text and child
 * counts, reach into the map and the gallery through private fields via StoresListTest.field, and
 * check the intents for calling and directions, plus the dialog shown when no app can give
 * directions.
 */
package com.dalvevik.android.stores;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.GalleryViewActivity;
import com.dalvevik.android.activities.StoreDetailsActivity;
import com.dalvevik.android.activities.StoresListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.stores.StoresListTest.open;
import static com.dalvevik.android.stores.StoresListTest.field;
import static com.dalvevik.android.stores.StoresListTest.map;
import static com.dalvevik.android.stores.StoresListTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23–25: a store's details, calling it, directions to it and its photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        StoresListTest.closeAll();
    }

    /** Taps the list row at this position and opens the details screen it starts. */
    static StoreDetailsActivity openDetails(StoresListActivity list, int row) {
        // getChildAt indexes laid-out children, so the requested row must be on screen; index 1 is
        // the second visible row.
        RecyclerView rows = list.findViewById(R.id.storeListRecyclerView);
        rows.getChildAt(row).findViewById(R.id.storeCardView).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        StoreDetailsActivity details = open(StoreDetailsActivity.class, intent);
        // Idling lets the work the details screen posted during setup run before callers read its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    static String text(android.app.Activity activity, int id) {
        // Searching from the window's decor view finds a view anywhere in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // A missing id or a view that is not a TextView throws here.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoreDetailsAndRefreshesThroughTheList() throws Exception {
        StoresListActivity list = openList();
        StoreDetailsActivity details = openDetails(list, 1);

        assertEquals("Ayala Triangle", text(details, R.id.nameTextView));
        assertEquals("Open until 10:00 PM", text(details, R.id.storeHoursTextView));
        // The distance is shown with one decimal and a km suffix.
        assertEquals("3.0 km", text(details, R.id.distanceTextView));
        assertEquals("Ayala Triangle Gardens, Paseo de Roxas, Makati", text(details, R.id.address1TextView));
        // Three amenity views are expected, and each of the three offering views must have a
        // background set.
        assertEquals(3, ((ViewGroup) details.findViewById(R.id.amenitiesFlowLayout)).getChildCount());
        for (int id : new int[]{R.id.beverages, R.id.food, R.id.pastries}) {
            assertNotNull(details.findViewById(id).getBackground());
        }
        ViewGroup hours = details.findViewById(R.id.storeHourLinearLayout);
        // One row per weekday gives seven rows; the first row holds the opening and closing hours.
        assertEquals(7, hours.getChildCount());
        assertEquals("07:00 AM - 10:00 PM", text(hours.getChildAt(0), R.id.storeHourTextView));
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.storeMediasRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.orderAheadButton).getVisibility());

        // map and field come from StoresListTest; field reads the map object's private marker list
        // and camera target.
        GoogleMap map = map(details);
        List<Marker> markers = field(map, "mMarkers");
        assertEquals(1, markers.size());
        LatLng camera = field(map, "mCameraTarget");
        // The coordinates are compared as doubles with a 1e-9 tolerance.
        assertEquals(14.5572, camera.latitude, 1e-9);
        assertEquals(121.024, camera.longitude, 1e-9);

        // Pull to refresh: the list screen reloads and hands the store back.
        SwipeRefreshLayout refresh = details.findViewById(R.id.swipeRefreshLayout);
        // The activity itself receives onRefresh; refreshing must be true right away and false
        // once the list screen's reload hands the store back.
        details.onRefresh();
        assertTrue(refresh.isRefreshing());
        await(() -> !refresh.isRefreshing());
        assertEquals("Ayala Triangle", text(details, R.id.nameTextView));
        // Still seven rows after the refresh, so the hours were replaced rather than appended.
        assertEquals(7, hours.getChildCount());
    }

    @Test
    public void storeWithoutPhoneOrOrderAheadAndClosedDays() {
        StoresListActivity list = openList();
        // Row 3 is the fourth visible row.
        StoreDetailsActivity katipunan = openDetails(list, 3);
        assertEquals("Katipunan", text(katipunan, R.id.nameTextView));
        // A store without a phone number hides the call card.
        assertEquals(View.GONE, katipunan.findViewById(R.id.cardViewCall).getVisibility());
        assertEquals(View.GONE, katipunan.findViewById(R.id.orderAheadButton).getVisibility());

        StoreDetailsActivity legaspi = openDetails(list, 2);
        ViewGroup hours = legaspi.findViewById(R.id.storeHourLinearLayout);
        // Index 6 is the last of the seven rows.
        assertEquals("Sunday", text(hours.getChildAt(6), R.id.storeDayTextView));
        assertEquals("Closed", text(hours.getChildAt(6), R.id.storeHourTextView));
    }

    @Test
    public void callsTheStoreAndGetsDirections() {
        StoreDetailsActivity details = openDetails(openList(), 1);

        details.findViewById(R.id.cardViewCall).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial URI carries the number exactly as stored, spaces included.
        assertEquals("tel:02 8811 1001", call.getDataString());

        // Idling before the next click lets work queued by the previous click finish first.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.addressCardView).performClick();
        Intent directions = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The directions URL carries the store's latitude and longitude, the same values as the
        // map's camera target.
        assertEquals("http://maps.google.com/maps?daddr=14.5572,121.024", directions.getDataString());

        // No maps app on the device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.addressCardView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No available direction for this store.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Taps the store's first photo and opens the gallery it starts, once the gallery has filled. */
    static GalleryViewActivity openGallery(StoreDetailsActivity details) {
        RecyclerView photos = details.findViewById(R.id.storeMediasRecyclerView);
        // The first photo has to be laid out for getChildAt(0) to find it.
        photos.getChildAt(0).findViewById(R.id.storeMediaImageView).performClick();
        GalleryViewActivity gallery = open(GalleryViewActivity.class, shadowOf(details).getNextStartedActivity());
        // Advancing the main looper by one second runs work delayed up to that long, which is when
        // the gallery receives its media.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return gallery;
    }

    @Test
    public void photoOpensTheGallery() throws Exception {
        GalleryViewActivity gallery = openGallery(openDetails(openList(), 1));
        Intent intent = gallery.getIntent();
        assertEquals(GalleryViewActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries all three image URLs under "ARGS_IMAGE_URLS", each ending in a width
        // query.
        assertEquals(3, intent.getStringArrayListExtra("ARGS_IMAGE_URLS").size());
        assertTrue(intent.getStringArrayListExtra("ARGS_IMAGE_URLS").get(0).endsWith("placeholder.png?width=200"));

        ScrollGalleryView view = gallery.findViewById(R.id.scrollGalleryView);
        // mMedia is ScrollGalleryView's private list of the media that was added.
        List<?> media = field(view, "mMedia");
        assertEquals(3, media.size());
        ImageView shown = (ImageView) view.getChildAt(0);
        // Image loading is asynchronous, so the wait lasts until the first view has a drawable.
        await(() -> shown.getDrawable() != null);

        gallery.findViewById(R.id.closeButton).performClick();
        // The close button finishes the gallery activity.
        assertTrue(gallery.isFinishing());

        // A store with one photo: the gallery still opens on it.
        GalleryViewActivity single = openGallery(openDetails(openList(), 3));
        ImageView only = (ImageView) ((ScrollGalleryView) single.findViewById(R.id.scrollGalleryView)).getChildAt(0);
        await(() -> only.getDrawable() != null);
    }

    @Test
    public void galleryClosedWithinASecondIsNotFilledAfterwards() throws Exception {
        StoreDetailsActivity details = openDetails(openList(), 1);
        RecyclerView photos = details.findViewById(R.id.storeMediasRecyclerView);
        photos.getChildAt(0).findViewById(R.id.storeMediaImageView).performClick();
        // A separate controller is kept here so the test can take the gallery through pause, stop
        // and destroy itself.
        ActivityController<GalleryViewActivity> gallery = Robolectric.buildActivity(GalleryViewActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        gallery.get().findViewById(R.id.closeButton).performClick();
        // The gallery is destroyed before the one-second idle, so any delayed fill runs after
        // destruction; an empty media list afterwards shows that nothing was added once it closed.
        gallery.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<?> media = field(gallery.get().findViewById(R.id.scrollGalleryView), "mMedia");
        assertTrue(media.isEmpty());
    }
}
