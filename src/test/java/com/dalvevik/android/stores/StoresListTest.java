/*
 * Drives the stores list screen under Robolectric against the backend rule's server. Each test
 * opens screens through open, which records their controllers in sScreens so the @After hook can
 * idle the main looper and tear every screen down. openList grants location with a fix at BGC and
 * waits for the located rows. rowNames, map and field then read the row names, the map fragment's
 * GoogleMap and private fields of the map or the screen, which the assertions compare to store
 * names, marker titles, colours, camera targets and started intents. Other tests swap the server
 * for one answering 429, deny or interrupt the permission request, or trigger a pull-to-refresh.
 */
package com.dalvevik.android.stores;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.android.activities.StoreDetailsActivity;
import com.dalvevik.android.activities.StoresListActivity;
import com.dalvevik.android.sdk.model.stores.Store;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the stores list and map, the city filter and the error paths of the list screen. */
@RunWith(RobolectricTestRunner.class)
public class StoresListTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Screens the store tests build; destroyed after each test so none stays on the event bus. */
    static final List<ActivityController<?>> sScreens = new ArrayList<>();

    /**
     * Builds the activity with the given intent (null gives Robolectric's default intent) and runs
     * setup, which covers create, start, resume and visible. The controller is kept so closeAll
     * can destroy the screen even if the test fails midway.
     */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        sScreens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Runs what is still queued, e.g. ButterKnife's re-enabling of clicks, which is shared.
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen goes through pause, stop and destroy in the order Android uses, and the list
        // is cleared so the next test starts with none.
        for (ActivityController<?> controller : sScreens) controller.pause().stop().destroy();
        sScreens.clear();
    }

    /** The user stands at BGC High Street. */
    static void standAtBgc() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the screen is built, so the screen's permission
        // check passes and no request dialog is started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(14.5509);
        location.setLongitude(121.0513);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is stored as the GPS provider's last known location, which the shadow
        // LocationManager returns from getLastKnownLocation straight away.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Opens the list and waits until the stores of the located lookup are shown. */
    static StoresListActivity openList() {
        standAtBgc();
        StoresListActivity activity = open(StoresListActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.storeListRecyclerView);
        // A non-empty list alone is not enough, since rows can appear before any fix, as the
        // interrupted-request test shows. Requiring BGC High Street first ties the wait to the
        // located, nearest-first result.
        await(() -> list.getChildCount() > 0 && rowNames(list).get(0).equals("BGC High Street"));
        return activity;
    }

    static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only the row views currently laid out, so a long list yields just
        // its visible rows, not every store.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString());
        }
        return names;
    }

    /** The map of the screen's map fragment, asked for as the screen asks for it. */
    static GoogleMap map(FragmentActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the lambda hand the map back, since it cannot assign a local
        // variable.
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        // getMapAsync delivers its callback on the main looper, so idling is what runs it; if it
        // never runs, this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The map stand-in keeps its markers and click listener without getters. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared on a
        // superclass throws NoSuchFieldException. The unchecked cast fails only where the caller
        // assigns the result.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    @Test
    public void listsStoresNearestFirstWithMarkersAndMarkerTapSelectsRow() throws Exception {
        StoresListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.storeListRecyclerView);

        // Kapitolyo Kiosk has no offerings, so has_offering=1 leaves it out.
        assertEquals(Arrays.asList("BGC High Street", "Ayala Triangle", "Legaspi Village", "Katipunan"), rowNames(list));

        GoogleMap map = map(activity);
        // Markers are held in insertion order: the current-location marker comes first, then one
        // per store in list order.
        List<Marker> markers = field(map, "mMarkers");
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) titles.add(marker.getTitle());
        // The current-location marker (no title) and one per store.
        assertEquals(Arrays.asList(null, "BGC High Street", "Ayala Triangle", "Legaspi Village", "Katipunan"), titles);

        GoogleMap.OnMarkerClickListener listener = field(map, "mOnMarkerClickListener");
        // Index 4 is Katipunan, since index 0 is the location marker. A true return tells the map
        // the tap was handled.
        assertTrue(listener.onMarkerClick(markers.get(4)));
        // Runs the posted work that restyles the rows before their colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 3 is Katipunan in the nearest-first order asserted above.
        CardView katipunan = list.getChildAt(3).findViewById(R.id.storeCardView);
        CardView bgc = list.getChildAt(0).findViewById(R.id.storeCardView);
        // Only the selected store's card turns LTGRAY; every other card stays WHITE.
        assertEquals(Color.LTGRAY, katipunan.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, bgc.getCardBackgroundColor().getDefaultColor());

        // Tapping a row starts the details screen, which carries the whole Store as a serializable
        // extra under ARGS_STORE.
        bgc.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("BGC High Street", ((Store) details.getSerializableExtra(StoreDetailsActivity.ARGS_STORE)).name);
    }

    @Test
    public void filterByCityShowsOnlyThatCitysStores() throws Exception {
        StoresListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.storeListRecyclerView);

        // clickMenuItem calls the screen's options-item handling as if the filter button were
        // pressed; idle then runs the posted fragment transaction.
        shadowOf(activity).clickMenuItem(R.id.filter);
        shadowOf(Looper.getMainLooper()).idle();
        // The city dialog is added under the tag "StoresListActivity", so it is found by that tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StoresListActivity");
        assertEquals("Choose your city", ((TextView) dialog.getDialog().findViewById(R.id.label)).getText().toString());
        RecyclerView options = dialog.getDialog().findViewById(R.id.myOptionsRecyclerView);
        List<String> cities = new ArrayList<>();
        // Each option row is a bare TextView, and index 0 is the "All Cities" entry ahead of the
        // city names.
        for (int i = 0; i < options.getChildCount(); i++) cities.add(((TextView) options.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("All Cities", "Makati", "Taguig", "Quezon City", "Pasig"), cities);

        // Option 1 is Makati.
        options.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ayala Triangle", "Legaspi Village"), rowNames(list));
        GoogleMap map = map(activity);
        List<Marker> markers = field(map, "mMarkers");
        // Three markers means the location marker plus one for each of the two Makati stores.
        assertEquals(3, markers.size());
        // The camera target's latitude differs from the user's 14.5509, so choosing a city moves
        // the camera. The 1e-9 tolerance requires exactly 14.5547.
        LatLng camera = field(map, "mCameraTarget");
        assertEquals(14.5547, camera.latitude, 1e-9);
        // Choosing a city also dismisses the dialog.
        assertFalse(dialog.isAdded());

        shadowOf(activity).clickMenuItem(R.id.filter);
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on filter adds a new fragment, so it is looked up again by tag.
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StoresListActivity");
        ((RecyclerView) dialog.getDialog().findViewById(R.id.myOptionsRecyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "All Cities" brings back all four stores.
        assertEquals(4, rowNames(list).size());
    }

    @Test
    public void tooManyAttemptsLogsOutAndOtherFailuresAlert() throws Exception {
        // A server that answers every call with 429, in place of the backend stand-in.
        HttpServer server = backend.answerEveryCall(429, "{\"error\":{\"message\":\"Too Many Attempts.\"}}");
        // No location is granted here, yet the screen still reaches the server and gets the 429.
        StoresListActivity activity = open(StoresListActivity.class, null);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("errorDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("errorDialog");
        // Idling lets the dialog build its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The title is "Too Many Attempts" without the server message's trailing full stop.
        assertEquals("Too Many Attempts", ((TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        TextView logout = dialog.getDialog().findViewById(R.id.dialog_positive);
        assertEquals("Logout", logout.getText().toString());
        // Logout starts the splash screen and finishes the list screen.
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // No server at all: the failure is shown as an error.
        server.stop(0);
        StoresListActivity offline = open(StoresListActivity.class, null);
        // This time the failure shows as a platform-style AlertDialog titled ERROR rather than the
        // errorDialog fragment, and its positive button closes the screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ERROR", ((TextView) error.findViewById(R.id.alertTitle)).getText().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void permanentlyDeniedLocationOffersSettings() {
        // Without granted permissions the screen requests them, which Robolectric records as a
        // started activity with the REQUEST_PERMISSIONS action.
        StoresListActivity activity = open(StoresListActivity.class, null);
        // The screen asks for location; the user blocks it for good.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The result is fed back directly, with both permissions denied, under the screen's
        // request code.
        activity.onRequestPermissionsResult(102, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go to Settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sends the user to this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void interruptedLocationRequestLeavesACityFilterThatWorksBeforeAnyFix() throws Exception {
        StoresListActivity activity = open(StoresListActivity.class, null);
        // The system's request is interrupted, e.g. the screen is recreated: no results come back.
        activity.onRequestPermissionsResult(102, new String[0], new int[0]);
        RecyclerView list = activity.findViewById(R.id.storeListRecyclerView);
        // Waits for both the rows and the loaded city list, since the filter needs mCities.
        await(() -> list.getChildCount() > 0 && field(activity, "mCities") != null);

        // No fix, so no map yet: Makati, which has coordinates, still narrows the list.
        shadowOf(activity).clickMenuItem(R.id.filter);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StoresListActivity");
        ((RecyclerView) dialog.getDialog().findViewById(R.id.myOptionsRecyclerView)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix and no map, choosing Makati still narrows the rows to its two stores.
        assertEquals(Arrays.asList("Ayala Triangle", "Legaspi Village"), rowNames(list));
    }

    @Test
    public void pullToRefreshAfterTheFirstFixStopsLocationUpdates() throws Exception {
        StoresListActivity activity = openList();
        // The refresh listener is private, so it is read by reflection and called as a swipe would
        // call it.
        SwipeRefreshLayout.OnRefreshListener refresh = field(activity, "mOnRefreshListener");
        refresh.onRefresh();
        // After a second the screen rechecks permission and asks for updates again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        // mListeners is the set of listeners registered with FusedLocationApi. The screen's
        // listener must not be in it after the refresh.
        Set<?> listening = field(LocationServices.FusedLocationApi, "mListeners");
        assertFalse(listening.contains(field(activity, "mLocationListener")));
    }
}
