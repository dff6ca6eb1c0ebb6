/*
 * Exercises the SDK data layer directly against the local backend. setUp builds an MvpApiService
 * with RestClient.create for the application context and wraps it in RestDataSource. Each test
 * subscribes to one of its observables and blocks for the single value it emits. The tests cover
 * registration followed by login, a failed login surfacing as retrofit's HttpException, nearby
 * stores, a chain from store to subcategories to product details, featured promos, and one call
 * made on the raw service.
 */
package com.dalvevik.android.sdk;

import android.content.Context;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.rest.mvc.RestClient;
import com.dalvevik.android.sdk.rest.mvp.MvpApiService;
import com.dalvevik.android.sdk.rest.mvp.RestDataSource;
import com.dalvevik.android.utils.MyErrorUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The SDK data layer as a caller uses it: RestDataSource over MvpApiService built by RestClient. */
@RunWith(RobolectricTestRunner.class)
public class RestDataSourceTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private RestDataSource mDataSource;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The boolean and the empty header map are passed as they stand; storeOfferings builds its
        // service with the same arguments.
        mDataSource = new RestDataSource(RestClient.create(context, MvpApiService.class, true, new HashMap<String, String>()));
    }

    @Test
    public void registerThenLogInGivesTheUser() {
        JsonObject person = new JsonObject();
        person.addProperty("first_name", "Ana");
        person.addProperty("last_name", "Reyes");
        person.addProperty("contact_numbers", "09171234567");
        JsonObject body = new JsonObject();
        body.addProperty("email", "ana@example.com");
        body.addProperty("password", "secret123");
        body.addProperty("password_confirmation", "secret123");
        body.add("person", person);
        // toBlocking().single() waits for exactly one emission, and an error from the observable
        // is rethrown here instead.
        assertEquals("ana@example.com", mDataSource.registerUser(body).toBlocking().single().email);

        // The login reuses the credentials just registered, so it passes only if registration
        // stored the user.
        User user = mDataSource.loginUser(login("ana@example.com", "secret123")).toBlocking().single();
        assertEquals("Ana", user.getFirstName());
    }

    @Test
    public void wrongPasswordGivesTheServersError() {
        try {
            // A non-2xx reply comes back as HttpException from the blocking call; fail() catches a
            // login that wrongly succeeds.
            mDataSource.loginUser(login("juan.delacruz@example.com", "wrong")).toBlocking().single();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
            // parsingError reads the response's error body, and the check needs its message to be
            // non-empty.
            assertFalse(MyErrorUtil.parsingError(RuntimeEnvironment.getApplication(), e.response()).getError().getMessage().isEmpty());
        }
    }

    @Test
    public void storesNearAPointComeWithTheirHours() {
        // The coordinates are passed as strings; the remaining arguments are given as they stand.
        List<Store> stores = mDataSource.getStores("14.5547", "121.0244", "5", "1", "2026", 1).toBlocking().single();
        assertFalse(stores.isEmpty());
        // Comparing each pair from index 1 proves the distances never decrease; with a single
        // store the loop does not run.
        for (int i = 1; i < stores.size(); i++) {
            assertTrue(stores.get(i - 1).getDistance() <= stores.get(i).getDistance());
        }
        assertFalse(stores.get(0).storeHours.data.isEmpty());
    }

    @Test
    public void aStoresSubcategoriesAndOneProductsSizesAndOptions() {
        // The first order-ahead store's parent product list supplies the id passed as the second
        // argument to the subcategory call.
        Store store = mDataSource.getStoresWithOrderAhead("14.5547", "121.0244", "5", "1", "2026", 1, 1, 1).toBlocking().single().get(0);
        List<ProductSubCategory> subCategories = mDataSource.getProductsSubCategories(String.valueOf(store.id),
                String.valueOf(store.getParenProductList().get(0).id)).toBlocking().single();
        Product listed = subCategories.get(0).products.data.get(0);

        // Details are fetched by product id and store id, and the returned name must match the
        // listed product's name.
        Product product = mDataSource.getProductDetails(listed.id, store.id).toBlocking().single();
        assertEquals(listed.getName(), product.getName());
        assertFalse(product.productSizes.data.isEmpty());
        // options is only checked for presence, not for contents.
        assertTrue(product.options != null);
    }

    @Test
    public void featuredPromos() {
        List<Promo> promos = mDataSource.getAllFeaturedPromos().toBlocking().single();
        assertFalse(promos.isEmpty());
    }

    /**
     * Builds the email-and-password JSON body that both login tests send.
     */
    private static JsonObject login(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return body;
    }

    @Test
    public void storeOfferings() {
        // This calls the service without going through RestDataSource; the first offering's slug
        // is expected to be "beverages".
        MvpApiService api = RestClient.create(RuntimeEnvironment.getApplication(), MvpApiService.class, true, new HashMap<String, String>());
        assertEquals("beverages", api.getStoreOfferings().toBlocking().single().data.get(0).getSlug());
    }
}
