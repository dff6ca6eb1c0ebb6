/*
 * Checks the dashboard's nearest-store card under three location states, using the backend from
 * BackendRule and screens opened and closed through StoresListTest helpers. Location is arranged
 * with Robolectric shadows. The cases are granted permissions with a last known GPS fix, a denied
 * permission result fed straight to the activity, and a fix that arrives only after an activity
 * result. Each case checks which store name the card shows, or that the card stays hidden.
 */
package com.dalvevik.android.stores;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.StoresListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.stores.StoresListTest.open;
import static com.dalvevik.android.stores.StoreDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the dashboard's nearest-store card, fed by the device location. */
@RunWith(RobolectricTestRunner.class)
public class NearestStoreTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        // Screens opened through StoresListTest.open are shut by closeAll after every test.
        StoresListTest.closeAll();
    }

    @Test
    public void showsTheStoreNearestToTheUser() {
        // The user stands at Katipunan; without the location the server would put Ayala Triangle first.
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the fix are both set before open(), so the dashboard's first lookup
        // already has them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(14.6394);
        location.setLongitude(121.0781);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        DashboardActivity dashboard = open(DashboardActivity.class, null);
        // The card name stays empty until the store lookup returns.
        await(() -> text(dashboard, R.id.nearestStoreNameTextView).length() > 0);
        assertEquals("Katipunan", text(dashboard, R.id.nearestStoreNameTextView));
        assertEquals("Katipunan Avenue, Loyola Heights, Quezon City", text(dashboard, R.id.addressTextView));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.nearestStoreLinearLayout).getVisibility());

        // The way to the stores screen (job 22).
        dashboard.findViewById(R.id.viewAllStoresButton).performClick();
        assertEquals(StoresListActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedLocationShowsNoStoreAndOffersSettings() {
        // Nothing is granted in this test before the dashboard opens.
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The denial is delivered directly with request code 102, without going through a system
        // prompt.
        dashboard.onRequestPermissionsResult(102, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread work that the button click posted, so the settings intent
        // has started before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Every started intent is drained and its action kept, because other screens may have
        // started first; that is why the check uses contains rather than the first entry.
        for (Intent next; (next = shadowOf(dashboard).getNextStartedActivity()) != null; ) started.add(next.getAction());
        assertTrue(started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        // The other sections load; the nearest-store card stays hidden.
        await(() -> text(dashboard, R.id.productNameTextView).length() > 0);
        assertEquals(View.GONE, dashboard.findViewById(R.id.nearestStoreLinearLayout).getVisibility());
        assertEquals("", text(dashboard, R.id.nearestStoreNameTextView));
    }

    @Test
    public void acceptingTheLocationSettingsLoadsTheStoreNearestToTheFix() {
        // Permission granted but no fix yet: the first lookup goes without a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted here but no last known location is set.
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        await(() -> text(dashboard, R.id.nearestStoreNameTextView).length() > 0);
        assertEquals("Ayala Triangle", text(dashboard, R.id.nearestStoreNameTextView));

        // The user accepts the location settings dialog (request code 1) and a fix arrives.
        StoresListTest.standAtBgc();
        // Only the request code and RESULT_OK matter; the data intent is null.
        shadowOf(dashboard).callOnActivityResult(1, Activity.RESULT_OK, null);
        // The wait ends once the card's name switches to the store nearest the new fix.
        await(() -> "BGC High Street".equals(text(dashboard, R.id.nearestStoreNameTextView)));
    }
}
