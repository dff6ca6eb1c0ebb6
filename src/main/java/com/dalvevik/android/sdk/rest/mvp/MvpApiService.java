/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning an RxJava Observable
 * of the parsed response. Most responses are parsed into DataWrapper with the payload type as T.
 * The six methods typed ResponseBody leave the raw body for the caller to read. Request bodies are
 * prebuilt Gson JsonObjects, so the caller sets the field names sent, not this interface. Several
 * methods share one path and differ only in HTTP method, response type or the query parameters
 * they send.
 */
package com.dalvevik.android.sdk.rest.mvp;

import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.stores.StoreOffering;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PesoPayPurchaseOrderStatus;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;
import com.dalvevik.android.sdk.model.wallet.WalletPurchaseOrder;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MvpApiService {

    /**
     * The leading slash makes each path absolute, so Retrofit replaces any path part of the base
     * URL with it rather than appending to it.
     */
    @POST("/api/v1/login")
    Observable<DataWrapper<User>> login(@Body JsonObject body);

    @POST("/api/v1/social/facebook")
    Observable<DataWrapper<User>> loginFacebook(@Body JsonObject body);

    /**
     * Login, social login and registration all expect the created or authenticated User under the
     * "data" key of the response.
     */
    @POST("/api/v1/register")
    Observable<DataWrapper<User>> register(@Body JsonObject body);

    @GET("/api/v1/wallet")
    Observable<DataWrapper<Wallet>> getWallet();

    @GET("/api/v1/user/profile")
    Observable<DataWrapper<User>> getUser();

    /**
     * The ledger arrives as a JSON array under "data" and is parsed into an ArrayList of entries.
     */
    @GET("/api/v1/wallet/ledger-entries")
    Observable<DataWrapper<ArrayList<WalletLedgerEntry>>> getWalletLedgerEntries();

    /**
     * editProfile, changePicture, changeNumber, changeName and changeAddress all send PUT to this
     * same profile path. Only the JsonObject contents tell the server what to change, and each
     * expects a User back.
     */
    @PUT("/api/v1/user/profile")
    Observable<DataWrapper<User>> editProfile(@Body JsonObject user);

    @PUT("/api/v1/user/profile")
    Observable<DataWrapper<User>> changePicture(@Body JsonObject user);

    /**
     * The three wallet top-up endpoints differ only by path suffix and response type. Each takes
     * caller-built JSON, so the required fields are not checked here.
     */
    @POST("/api/v1/wallet/purchase-orders/paynamics")
    Observable<DataWrapper<PaynamicsPurchaseOrder>> topupWalletViaPaynamics(@Body JsonObject cardDetails);

    @POST("/api/v1/wallet/purchase-orders/paypal")
    Observable<DataWrapper<WalletPurchaseOrder>> topupWalletViaPaypal(@Body JsonObject paypalDetails);

    /**
     * Posts to the update sub-path of the same purchase-order resource and parses the same
     * WalletPurchaseOrder type as the top-up call above it.
     */
    @POST("/api/v1/wallet/purchase-orders/paypal/update")
    Observable<DataWrapper<WalletPurchaseOrder>> verifyPayPalPayment(@Body JsonObject paypalDetails);

    /**
     * The String query values are dropped from the URL when null, since Retrofit skips null query
     * parameters. The int has_offering is always sent, so 0 is sent rather than left out.
     */
    @GET("/api/v1/stores")
    Observable<DataWrapper<ArrayList<Store>>> getStores(@Query("lat") String lat,
                                                        @Query("lng") String lng,
                                                        @Query("limit") String limit,
                                                        @Query("week_number") String week_number,
                                                        @Query("year") String year,
                                                        @Query("has_offering") int has_offering);

    /**
     * Same path as getStores with two more int filters. All three ints always appear in the query
     * string, so a caller cannot leave them unset.
     */
    @GET("/api/v1/stores")
    Observable<DataWrapper<ArrayList<Store>>> getStoresWithOrderAhead(@Query("lat") String lat,
                                                                      @Query("lng") String lng,
                                                                      @Query("limit") String limit,
                                                                      @Query("week_number") String week_number,
                                                                      @Query("year") String year,
                                                                      @Query("accepts_order_ahead") int accepts_order_ahead,
                                                                      @Query("has_menu") int has_menu,
                                                                      @Query("has_offering") int has_offering);

    /**
     * Sends only store_category_id, so no location, week or offering filter is applied by this
     * call.
     */
    @GET("/api/v1/stores")
    Observable<DataWrapper<ArrayList<Store>>> getFilteredStores(@Query("store_category_id") String store_category_id);


    /**
     * Same store listing, but product_id replaces has_menu and has_offering; both ints are always
     * sent.
     */
    @GET("/api/v1/stores")
    Observable<DataWrapper<ArrayList<Store>>> getStoresWithOrderAheadFilteredWithProductId(
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("limit") String limit,
            @Query("week_number") String week_number,
            @Query("year") String year,
            @Query("accepts_order_ahead") int accepts_order_ahead,
            @Query("product_id") int product_id);

    /**
     * Shares its path with getWalletPurchaseOrderDetails below. The same response is parsed into
     * whichever status type the called method declares.
     */
    @GET("/api/v1/wallet/purchase-orders/{id}")
    Observable<DataWrapper<PaynamicsPurchaseOrderStatus>> getPaynamicsPurchaseOrderDetails(@Path("id") int id);

    @GET("/api/v1/store-offerings")
    Observable<DataWrapper<ArrayList<StoreOffering>>> getStoreOfferings();

    @GET("/api/v1/cities")
    Observable<DataWrapper<ArrayList<City>>> getCities();

    /**
     * Returns the raw body unparsed, so the caller must read any new token out of it itself.
     */
    @GET("/api/v1/token")
    Observable<ResponseBody> refreshToken();

    /**
     * wallet_number goes into the query string while the amount travels as the JSON body.
     */
    @POST("/api/v1/wallet/gift")
    Observable<DataWrapper<Wallet>> sendGift(@Query("wallet_number") String wallet_number, @Body JsonObject amount);

    /**
     * forgotPassword and resetPassword post to the identical path with the same raw response. Only
     * the body contents distinguish the two requests.
     */
    @POST("/api/v1/reset-password")
    Observable<ResponseBody> forgotPassword(@Body JsonObject resetBody);

    @POST("/api/v1/reset-password")
    Observable<ResponseBody> resetPassword(@Body JsonObject resetBody);

    @POST("/api/v1/change-password")
    Observable<ResponseBody> changePassword(@Body JsonObject resetBody);

    @GET("/api/v1/product-categories")
    Observable<DataWrapper<ArrayList<ProductCategory>>> getProductCategories();

    /**
     * The store id is a String substituted into the path, and the category id is sent as a query
     * value.
     */
    @GET("/api/v1/stores/{id}/product-subcategories")
    Observable<DataWrapper<ArrayList<ProductSubCategory>>> getProductsSubCategories(@Path("id") String storeId,
                                                                                    @Query("product_category_id") String categoryId);

    /**
     * Both ids are ints, so both are always sent; store_id is a query value next to the product id
     * in the path.
     */
    @GET("/api/v1/products/{id}")
    Observable<DataWrapper<Product>> getProductDetails(@Path("id") int productId, @Query("store_id") int storeId);

    @GET("/api/v1/products")
    Observable<DataWrapper<ArrayList<Product>>> getAllProducts(@Query("store_id") int store_id);

    @GET("/api/v1/products/best-sellers")
    Observable<DataWrapper<ArrayList<Product>>> getProductBestSellers();

    @HTTP(method = "DELETE", path = "/api/v1/product-favorites", hasBody = true)
    Observable<ResponseBody> unfavoriteProduct(@Body JsonObject data);

    /**
     * Same path as unfavoriteProduct, but POST, which adds the favorite instead of removing it.
     */
    @POST("/api/v1/product-favorites")
    Observable<ResponseBody> favoriteProduct(@Body JsonObject data);

    @GET("/api/v1/orders")
    Observable<DataWrapper<ArrayList<OrderHistory>>> getOrder();

    @PUT("/api/v1/user/profile")
    Observable<DataWrapper<User>> changeNumber(@Body JsonObject phoneNumber);

    @PUT("/api/v1/user/profile")
    Observable<DataWrapper<User>> changeName(@Body JsonObject name);

    @PUT("/api/v1/user/profile")
    Observable<DataWrapper<User>> changeAddress(@Body JsonObject address);

    @POST("/api/v1/orders")
    Observable<DataWrapper<PostOrder>> postOrder(@Body JsonObject order);

    /**
     * Fetches one category by id; the include value is passed through as given, and the category
     * is parsed as a single ProductCategory.
     */
    @GET("/api/v1/product-categories/{id}")
    Observable<DataWrapper<ProductCategory>> getProducts(@Path("id") String categoryId,
                                                         @Query("include") String extras);

    @GET("/api/v1/product-favorites")
    Observable<DataWrapper<ArrayList<Product>>> getProductFavorites(@Query("store_id") int store_id);

    /**
     * The int store id fills the path; week_number and year narrow the returned store data and are
     * dropped when null.
     */
    @GET("/api/v1/stores/{id}")
    Observable<DataWrapper<Store>> getStoreDetails(@Path("id") int store_id,
                                                   @Query("week_number") String week_number,
                                                   @Query("year") String year);

    /**
     * page is an int and always sent, starting from whatever number the caller passes; status is
     * dropped when null.
     */
    @GET("/api/v1/promos")
    Observable<DataWrapper<ArrayList<Promo>>> getPromos(@Query("status") String status,
                                                        @Query("page") int pageNum);

    @GET("/api/v1/promos/featured")
    Observable<DataWrapper<ArrayList<Promo>>> getFeaturedPromos();

    @GET("/api/v1/promos/{id}")
    Observable<DataWrapper<Promo>> getPromosItem(@Path("id") int promo_id);

    /**
     * Same path as getPaynamicsPurchaseOrderDetails, but parsed into PesoPayPurchaseOrderStatus.
     */
    @GET("/api/v1/wallet/purchase-orders/{id}")
    Observable<DataWrapper<PesoPayPurchaseOrderStatus>> getWalletPurchaseOrderDetails(@Path("id") int id);

    @POST("/api/v1/wallet/purchase-orders/pesopay")
    Observable<DataWrapper<PesoPayPurchaseOrder>> topupWalletViaPesoPay(@Body JsonObject pesopay_details);
}
