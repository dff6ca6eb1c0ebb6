/*
 * Declares the Retrofit HTTP endpoints of the backend API. Each method maps an HTTP verb and a
 * path under /api/v1 to a Call, and no request is sent until the caller executes or enqueues that
 * Call. Most responses are parsed into a DataWrapper holding one model or an ArrayList of models,
 * while ResponseBody endpoints hand back the raw body. @Query arguments become URL parameters,
 * @Path arguments fill {id} placeholders, and @Body JsonObject arguments are serialized by the
 * converter the Retrofit instance is built with.
 */
package com.dalvevik.android.sdk.rest;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host of the base URL and drops
 * any path the base URL carries.
 */
public interface ApiService {

    /* Stores
     * ================================================== */
    @GET("/api/v1/stores")
    Call<DataWrapper<ArrayList<Store>>> getFilteredStores(@Query("store_category_id") String storeCategoryId);
    @GET("/api/v1/stores")
    Call<DataWrapper<ArrayList<Store>>> getStoresWithOrderAheadFilteredWithProductId(@Query("lat") String lat,
                                                                                     @Query("lng") String lng,
                                                                                     @Query("limit") String limit,
                                                                                     @Query("week_number") String weekNumber,
                                                                                     @Query("year") String year,
                                                                                     @Query("accepts_order_ahead") int acceptsOrderAhead,
                                                                                     @Query("product_id") int productId);
    /**
     * has_offering is sent from hasOfferings, and hasMenu adds a has_menu parameter that getStores
     * never sends.
     */
    @GET("/api/v1/stores")
    Call<DataWrapper<ArrayList<Store>>> getStoresWithOrderAhead(@Query("lat") String lat,
                                                                @Query("lng") String lng,
                                                                @Query("limit") String limit,
                                                                @Query("week_number") String weekNumber,
                                                                @Query("year") String year,
                                                                @Query("accepts_order_ahead") int acceptsOrderAhead,
                                                                @Query("has_menu") int hasMenu,
                                                                @Query("has_offering") int hasOfferings);

    /**
     * A null String argument drops its parameter. For example, getStores(null, null, null, null,
     * null, 1) requests /api/v1/stores?has_offering=1.
     */
    @GET("/api/v1/stores")
    Call<DataWrapper<ArrayList<Store>>> getStores(@Query("lat") String lat,
                                                  @Query("lng") String lng,
                                                  @Query("limit") String limit,
                                                  @Query("week_number") String weekNumber,
                                                  @Query("year") String year,
                                                  @Query("has_offering") int hasOfferings);

    /**
     * Takes no arguments, so every call requests the bare path.
     */
    @GET("/api/v1/store-offerings")
    Call<DataWrapper<ArrayList<StoreOffering>>> getStoreOfferings();

    /**
     * Get cities
     *
     * Example: /api/v1/cities
     */
    @GET("/api/v1/cities")
    Call<DataWrapper<ArrayList<City>>> getCities();

    /**
     * id fills the {id} segment. For example, id 7 with a null weekNumber and year requests
     * /api/v1/stores/7.
     */
    @GET("/api/v1/stores/{id}")
    Call<DataWrapper<Store>> getStoreDetails(@Path("id") int id,
                                             @Query("week_number") String weekNumber,
                                             @Query("year") String year);

    /* Product
     * ================================================== */
    /**
     * Get product categories
     *
     * Example: /api/v1/product-categories
     */
    @GET("/api/v1/product-categories")
    Call<DataWrapper<ArrayList<ProductCategory>>> getProductCategories();

    /**
     * Despite the name, this returns one ProductCategory picked by categoryId, not a list of
     * products. The include value is passed unchanged as the include query parameter.
     */
    @GET("/api/v1/product-categories/{id}")
    Call<DataWrapper<ProductCategory>> getProducts(@Path("id") String categoryId,
                                                   @Query("include") String include);

    /**
     * storeId is a primitive int and is always sent, so this call has no unscoped form.
     */
    @GET("/api/v1/products")
    Call<DataWrapper<ArrayList<Product>>> getAllProducts(@Query("store_id") int storeId);

    /**
     * Retrofit rejects a null storeId because path values must not be null. A null
     * productCategoryId only drops that query parameter.
     */
    @GET("/api/v1/stores/{id}/product-subcategories")
    Call<DataWrapper<ArrayList<ProductSubCategory>>> getProductsSubCategories(@Path("id") String storeId,
                                                                              @Query("product_category_id") String productCategoryId);

    /**
     * Get details of a specific product
     *
     * Example : /api/v1/products/{id}?store_id={store_id}
     */
    @GET("/api/v1/products/{id}")
    Call<DataWrapper<Product>> getProductDetails(@Path("id") int productId,
                                                 @Query("store_id") int storeId);

    /**
     * Takes no store argument, so unlike getAllProducts this list is not scoped to a store.
     */
    @GET("/api/v1/products/best-sellers")
    Call<DataWrapper<ArrayList<Product>>> getProductBestSellers();

    /**
     * Favorites are returned as full Product models for the given store.
     */
    @GET("/api/v1/product-favorites")
    Call<DataWrapper<ArrayList<Product>>> getProductFavorites(@Query("store_id") int storeId);

    /**
     * Favoriting and unfavoriting use the same path and differ only in HTTP method, with the JSON
     * body passed unchanged.
     */
    @POST("/api/v1/product-favorites")
    Call<ResponseBody> favoriteProduct(@Body JsonObject body);

    @HTTP(method = "DELETE", path = "/api/v1/product-favorites", hasBody = true)
    Call<ResponseBody> unfavoriteProduct(@Body JsonObject body);

    /* Promos
     * ================================================== */
    @GET("/api/v1/promos/featured")
    Call<DataWrapper<ArrayList<Promo>>> getFeaturedPromos();

    /**
     * Get promos and Get promos by slug
     *
     * Example : /api/v1/promos?status={ slug }
     */
    @GET("/api/v1/promos")
    Call<DataWrapper<ArrayList<Promo>>> getPromos(@Query("status") String status, @Query("page") int page);

    /**
     * Get promos details
     */
    @GET("/api/v1/promos/{id}")
    Call<DataWrapper<Promo>> getPromosItem(@Path("id") int promoId);

    /* Orders / Transaction History
     * ================================================== */
    @GET("/api/v1/orders")
    Call<DataWrapper<ArrayList<OrderHistory>>> getOrder();

    /**
     * Same path as getOrder but sent as POST. The created order comes back wrapped in DataWrapper,
     * the shape CheckoutRepository.postOrder emits.
     */
    @POST("/api/v1/orders")
    Call<DataWrapper<PostOrder>> postOrder(@Body JsonObject body);


    /* User
     * ================================================== */
    @POST("/api/v1/login")
    Call<DataWrapper<User>> login(@Body JsonObject body);

    /**
     * Facebook login returns the same DataWrapper<User> shape as the credential login.
     */
    @POST("/api/v1/social/facebook")
    Call<DataWrapper<User>> loginFacebook(@Body JsonObject body);

    /**
     * Registration also answers with DataWrapper<User>, matching the login calls.
     */
    @POST("/api/v1/register")
    Call<DataWrapper<User>> register(@Body JsonObject body);

    /**
     * forgotPassword and resetPassword post to the same path, so only the JSON body the caller
     * builds tells the two requests apart.
     */
    @POST("/api/v1/reset-password")
    Call<ResponseBody> forgotPassword(@Body JsonObject body);

    @POST("/api/v1/reset-password")
    Call<ResponseBody> resetPassword(@Body JsonObject body);

    /**
     * No id is passed, so the server has to identify the user from the request itself.
     */
    @GET("/api/v1/user/profile")
    Call<DataWrapper<User>> getUser();

    /**
     * Plain GET with no body. The reply is left as a raw ResponseBody for the caller to parse.
     */
    @GET("/api/v1/token")
    Call<ResponseBody> refreshToken();

    /**
     * Five methods PUT to the same profile path and differ only in name. The JsonObject passed is
     * the only thing that distinguishes their requests.
     */
    @PUT("/api/v1/user/profile")
    Call<DataWrapper<User>> editRequiredProfile(@Body JsonObject body);

    @PUT("/api/v1/user/profile")
    Call<DataWrapper<User>> changeName(@Body JsonObject body);

    @PUT("/api/v1/user/profile")
    Call<DataWrapper<User>> changeNumber(@Body JsonObject body);

    @PUT("/api/v1/user/profile")
    Call<DataWrapper<User>> changeAddress(@Body JsonObject body);

    @PUT("/api/v1/user/profile")
    Call<DataWrapper<User>> changePicture(@Body JsonObject body);

    /**
     * Password change has its own POST path and returns the raw body, unlike the profile PUTs,
     * which return a User.
     */
    @POST("/api/v1/change-password")
    Call<ResponseBody> changePassword(@Body JsonObject body);

    /**
     * Sends a POST with no body and returns the raw response.
     */
    @POST("/api/v1/logout")
    Call<ResponseBody> logout();

    /*
    Wallet
     */
    @GET("/api/v1/wallet")
    Call<DataWrapper<Wallet>> getWallet();

    /**
     * Returns ledger entries as a wrapped ArrayList, while
     * TransactionHistoryRepository.getPointsHistory declares a plain List of the same type.
     */
    @GET("/api/v1/wallet/ledger-entries")
    Call<DataWrapper<ArrayList<WalletLedgerEntry>>> getWalletLedgerEntries();

    /**
     * Each top-up provider has its own POST path and its own response model.
     */
    @POST("/api/v1/wallet/purchase-orders/paynamics")
    Call<DataWrapper<PaynamicsPurchaseOrder>> topupWalletViaPaynamics(@Body JsonObject body);

    @POST("/api/v1/wallet/purchase-orders/pesopay")
    Call<DataWrapper<PesoPayPurchaseOrder>> topupWalletViaPesoPay(@Body JsonObject body);


    /**
     * Same path as getPesoPayPurchaseOrderDetails. Only the model the response is parsed into
     * differs, here PesoPayPurchaseOrderStatus.
     */
    @GET("/api/v1/wallet/purchase-orders/{id}")
    Call<DataWrapper<PesoPayPurchaseOrderStatus>> getWalletPurchaseOrderDetails(@Path("id") int purchaseOrderId);

    /**
     * The PayPal top-up and its update call both return WalletPurchaseOrder, unlike the
     * provider-specific models of the other top-ups.
     */
    @POST("/api/v1/wallet/purchase-orders/paypal")
    Call<DataWrapper<WalletPurchaseOrder>> topupWalletViaPaypal(@Body JsonObject body);

    /**
     * Posts the caller's JSON to a separate PayPal update path.
     */
    @POST("/api/v1/wallet/purchase-orders/paypal/update")
    Call<DataWrapper<WalletPurchaseOrder>> verifyPayPalPayment(@Body JsonObject body);

    /**
     * Parses the shared purchase-orders/{id} response as PaynamicsPurchaseOrderStatus, the type
     * WalletRepository.getPaynamicsPurchaseOrderDetails wraps.
     */
    @GET("/api/v1/wallet/purchase-orders/{id}")
    Call<DataWrapper<PaynamicsPurchaseOrderStatus>> getPesoPayPurchaseOrderDetails(@Path("id") int purchaseOrderId);

    /**
     * walletNumber travels in the query string, not the body. For example, "ABC" requests
     * /api/v1/wallet/gift?wallet_number=ABC, with the JSON body sent alongside.
     */
    @POST("/api/v1/wallet/gift")
    Call<DataWrapper<Wallet>> sendGift(@Query("wallet_number") String walletNumber,
                                                                   @Body JsonObject body);

}
