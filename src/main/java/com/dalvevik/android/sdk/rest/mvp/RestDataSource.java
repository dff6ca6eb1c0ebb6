/*
 * Implements eleven repository interfaces by forwarding each call to one MvpApiService and
 * reshaping the Observable it returns. Most methods map the DataWrapper response down to its data
 * field, which drops meta. getPaynamicsPurchaseOrderDetails and postOrder pass the whole wrapper
 * through, and the password, token and favorite calls pass the raw ResponseBody through. The only
 * state is the service reference. No caching, retry or scheduling is added, so subscription
 * threads and error handling stay with the caller.
 */
package com.dalvevik.android.sdk.rest.mvp;

import com.dalvevik.android.sdk.model.base.City;
import com.dalvevik.android.sdk.model.order.OrderHistory;
import com.dalvevik.android.sdk.model.order.PostOrder;
import com.dalvevik.android.sdk.model.products.Product;
import com.dalvevik.android.sdk.model.products.categories.ProductSubCategory;
import com.dalvevik.android.sdk.model.promos.Promo;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.sdk.model.user.Wallet;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrder;
import com.dalvevik.android.sdk.model.wallet.PaynamicsPurchaseOrderStatus;
import com.dalvevik.android.sdk.model.wallet.WalletLedgerEntry;
import com.dalvevik.android.sdk.repository.CheckoutRepository;
import com.dalvevik.android.sdk.repository.FavoritesRepository;
import com.dalvevik.android.sdk.repository.GiftRepository;
import com.dalvevik.android.sdk.repository.PasswordRepository;
import com.dalvevik.android.sdk.repository.ProductsRepository;
import com.dalvevik.android.sdk.repository.PromosRepository;
import com.dalvevik.android.sdk.repository.RefreshTokenRepository;
import com.dalvevik.android.sdk.repository.StoresRepository;
import com.dalvevik.android.sdk.repository.TransactionHistoryRepository;
import com.dalvevik.android.sdk.repository.UserRepository;
import com.dalvevik.android.sdk.repository.WalletRepository;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class RestDataSource implements UserRepository,
        WalletRepository,
        StoresRepository,
        RefreshTokenRepository,
        GiftRepository,
        PasswordRepository,
        ProductsRepository,
        CheckoutRepository,
        FavoritesRepository,
        PromosRepository,
        TransactionHistoryRepository {

    /**
     * Every implemented method delegates to this reference. A null service given to the
     * constructor therefore surfaces as a NullPointerException on the first such call, not at
     * construction.
     */
    private final MvpApiService mMvpApiService;

    /**
     * Stores the service as given, with no null check or copying.
     */
    public RestDataSource(final MvpApiService mvpApiService) {
        mMvpApiService = mvpApiService;
    }

    @Override
    public Observable<User> getUser() {
        // Not implemented; returns null.
        return null;
    }

    @Override
    public Observable<User> updateUser(final User user) {
        // Not implemented; returns null.
        return null;
    }

    @Override
    public Observable<User> loginUser(final JsonObject params) {
        // map runs once per emitted wrapper and returns its data field. If the JSON lacks "data",
        // the subscriber receives null, which RxJava 1 allows. Network or parse errors skip this
        // Func1 and reach onError unchanged.
        return mMvpApiService.login(params).map(new Func1<DataWrapper<User>, User>() {
            @Override
            public User call(DataWrapper<User> userDataWrapper) {
                return userDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<User> loginUserViaFacebook(JsonObject params) {
        // Same unwrapping as loginUser; only the endpoint differs.
        return mMvpApiService.loginFacebook(params).map(new Func1<DataWrapper<User>, User>() {
            @Override
            public User call(DataWrapper<User> userDataWrapper) {
                return userDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<User> registerUser(final JsonObject params) {
        // Registration unwraps the same way, so a successful call emits the User under "data" and
        // discards meta.
        return mMvpApiService.register(params).map(new Func1<DataWrapper<User>, User>() {
            @Override
            public User call(DataWrapper<User> userDataWrapper) {
                return userDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<Boolean> logoutUser() {
        // Not implemented; returns null.
        return null;
    }

    @Override
    public Observable<User> editProfile(JsonObject data) {
        // editProfile and changeProfileImage call different service methods that send PUT to the
        // same profile path. The request body alone decides what is changed.
        return mMvpApiService.editProfile(data).map(new Func1<DataWrapper<User>, User>() {
            @Override
            public User call(DataWrapper<User> userDataWrapper) {
                return userDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<User> changeProfileImage(JsonObject data) {
        return mMvpApiService.changePicture(data).map(new Func1<DataWrapper<User>, User>() {
            @Override
            public User call(DataWrapper<User> userDataWrapper) {
                return userDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<Wallet> getWalletDetails() {
        // Emits only the Wallet; any meta the server sends is dropped here.
        return mMvpApiService.getWallet().map(new Func1<DataWrapper<Wallet>, Wallet>() {
            @Override
            public Wallet call(DataWrapper<Wallet> walletDataWrapper) {
                return walletDataWrapper.data;
            }
        });
    }


    @Override
    public Observable<PaynamicsPurchaseOrder> topUpViaPaynamics(final JsonObject params) {
        // Returns the purchase order unwrapped. Its status is fetched later by id through
        // getPaynamicsPurchaseOrderDetails.
        return mMvpApiService.topupWalletViaPaynamics(params).map(new Func1<DataWrapper<PaynamicsPurchaseOrder>, PaynamicsPurchaseOrder>() {
            @Override
            public PaynamicsPurchaseOrder call(DataWrapper<PaynamicsPurchaseOrder> paynamicsPurchaseOrderDataWrapper) {
                return paynamicsPurchaseOrderDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<DataWrapper<PaynamicsPurchaseOrderStatus>> getPaynamicsPurchaseOrderDetails(final int id) {
        // The Func1 returns its input unchanged, so the subscriber receives the full wrapper, meta
        // included, unlike the unwrapping methods. Removing this map would not change the output.
        return mMvpApiService.getPaynamicsPurchaseOrderDetails(id).map(new Func1<DataWrapper<PaynamicsPurchaseOrderStatus>, DataWrapper<PaynamicsPurchaseOrderStatus>>() {
            @Override
            public DataWrapper<PaynamicsPurchaseOrderStatus> call(DataWrapper<PaynamicsPurchaseOrderStatus> paynamicsPurchaseOrderStatusDataWrapper) {
                return paynamicsPurchaseOrderStatusDataWrapper;
            }
        });
    }

    @Override
    public Observable<List<Store>> getStores(final String lat, final String lng, final String limit, final String week_number, final String year, final int has_offering) {
        // Returns the parsed ArrayList itself, upcast to List with no copy, so a subscriber that
        // changes the list changes the same object.
        return mMvpApiService.getStores(lat, lng, limit, week_number, year, has_offering)
                .map(new Func1<DataWrapper<ArrayList<Store>>, List<Store>>() {
                    @Override
                    public List<Store> call(DataWrapper<ArrayList<Store>> arrayListDataWrapper) {
                        return arrayListDataWrapper.data;
                    }
                });
    }

    @Override
    public Observable<List<Store>> getStoresWithOrderAhead(final String lat,
                                                           final String lng,
                                                           final String limit,
                                                           final String week_number,
                                                           final String year,
                                                           final int accepts_order_ahead,
                                                           final int has_menu,
                                                           final int has_offering) {
        // Arguments are passed by position. lat, lng, limit, week_number and year are all Strings,
        // and the three flags are all ints, so swapping two of either kind compiles and only shows
        // up as wrong results.
        return mMvpApiService.getStoresWithOrderAhead(lat, lng, limit, week_number, year, accepts_order_ahead, has_menu, has_offering)
                .map(new Func1<DataWrapper<ArrayList<Store>>, List<Store>>() {
                    @Override
                    public List<Store> call(DataWrapper<ArrayList<Store>> arrayListDataWrapper) {
                        return arrayListDataWrapper.data;
                    }
                });
    }

    @Override
    public Observable<List<Store>> getStoresWithOrderAheadFilteredWithProductId(
            final String lat,
            final String lng,
            final String limit,
            final String week_number,
            final String year,
            final int accepts_order_ahead,
            final int product_id) {
        // Same positional forwarding as above; product_id must be the last argument to match the
        // service signature.
        return mMvpApiService.getStoresWithOrderAheadFilteredWithProductId(lat, lng, limit, week_number, year, accepts_order_ahead, product_id)
                .map(new Func1<DataWrapper<ArrayList<Store>>, List<Store>>() {
                    @Override
                    public List<Store> call(DataWrapper<ArrayList<Store>> arrayListDataWrapper) {
                        return arrayListDataWrapper.data;
                    }
                });
    }

    @Override
    public Observable<List<City>> getCities() {
        // Unwraps the city array; an empty JSON array yields an empty list, and a missing "data"
        // key yields null.
        return mMvpApiService.getCities().map(new Func1<DataWrapper<ArrayList<City>>, List<City>>() {
            @Override
            public List<City> call(DataWrapper<ArrayList<City>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<ResponseBody> refreshToken() {
        // The identity map adds nothing but keeps the shape used by the other methods. The
        // subscriber owns the ResponseBody and should read or close it, since OkHttp holds the
        // connection until then.
        return mMvpApiService.refreshToken().map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<Wallet> sendGift(final String wallet_number, final JsonObject wallet_amt) {
        // wallet_number is sent in the query string and wallet_amt as the JSON body. The emitted
        // value is the Wallet from the response, not the request.
        return mMvpApiService.sendGift(wallet_number, wallet_amt)
                .map(new Func1<DataWrapper<Wallet>, Wallet>() {
                    @Override
                    public Wallet call(DataWrapper<Wallet> walletDataWrapper) {
                        return walletDataWrapper.data;
                    }
                });
    }

    @Override
    public Observable<ResponseBody> forgotPassword(final JsonObject body) {
        // forgotPassword and resetPassword reach the same service path. A caller selects the
        // server action only through the JSON it builds.
        return mMvpApiService.forgotPassword(body).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<ResponseBody> resetPassword(final JsonObject params) {
        return mMvpApiService.resetPassword(params).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<ResponseBody> changePassword(final JsonObject params) {
        // Passes the raw response through; success or failure beyond the HTTP status must be read
        // from the body by the caller.
        return mMvpApiService.changePassword(params).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<List<ProductSubCategory>> getProductsSubCategories(final String storeId, final String categoryId) {
        // Both ids are forwarded as Strings: storeId fills the path and categoryId the query.
        return mMvpApiService.getProductsSubCategories(storeId, categoryId)
                .map(new Func1<DataWrapper<ArrayList<ProductSubCategory>>, List<ProductSubCategory>>() {
                    @Override
                    public List<ProductSubCategory> call(DataWrapper<ArrayList<ProductSubCategory>> arrayListDataWrapper) {
                        return arrayListDataWrapper.data;
                    }
                });
    }

    @Override
    public Observable<Product> getProductDetails(final int prodId, int storeId) {
        // prodId fills the path and storeId the query. Both are ints, so a swapped pair still
        // compiles.
        return mMvpApiService.getProductDetails(prodId, storeId).map(new Func1<DataWrapper<Product>, Product>() {
            @Override
            public Product call(DataWrapper<Product> productDataWrapper) {
                return productDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<List<Product>> getAllProducts(final int storeId) {
        // The int storeId is always sent, so every call is scoped to one store.
        return mMvpApiService.getAllProducts(storeId).map(new Func1<DataWrapper<ArrayList<Product>>, List<Product>>() {
            @Override
            public List<Product> call(DataWrapper<ArrayList<Product>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<ResponseBody> favoriteProduct(final JsonObject data) {
        // favoriteProduct and unfavoriteProduct target the same path, POST to add and DELETE with
        // a body to remove. Both return the raw body.
        return mMvpApiService.favoriteProduct(data).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<ResponseBody> unfavoriteProduct(final JsonObject data) {
        return mMvpApiService.unfavoriteProduct(data).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    @Override
    public Observable<DataWrapper<PostOrder>> postOrder(JsonObject order) {
        // Like getPaynamicsPurchaseOrderDetails, the whole wrapper is kept, so the caller can read
        // meta as well as the PostOrder.
        return mMvpApiService.postOrder(order).map(new Func1<DataWrapper<PostOrder>, DataWrapper<PostOrder>>() {
            @Override
            public DataWrapper<PostOrder> call(DataWrapper<PostOrder> postOrderDataWrapper) {
                return postOrderDataWrapper;
            }
        });
    }

    @Override
    public Observable<List<Product>> getAllFavorites(final int StoreId) {
        // Implements the favorites repository by calling getProductFavorites; the list is scoped
        // to the given store.
        return mMvpApiService.getProductFavorites(StoreId).map(new Func1<DataWrapper<ArrayList<Product>>, List<Product>>() {
            @Override
            public List<Product> call(DataWrapper<ArrayList<Product>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<ArrayList<Promo>> getAllPromos(String status, int pageNum) {
        // Keeps the ArrayList type instead of upcasting to List, matching the repository
        // signature. The int page number is always sent.
        return mMvpApiService.getPromos(status, pageNum).map(new Func1<DataWrapper<ArrayList<Promo>>, ArrayList<Promo>>() {
            @Override
            public ArrayList<Promo> call(DataWrapper<ArrayList<Promo>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<ArrayList<Promo>> getAllFeaturedPromos() {
        // Featured promos take no filter or page, so the server decides how many are returned.
        return mMvpApiService.getFeaturedPromos().map(new Func1<DataWrapper<ArrayList<Promo>>, ArrayList<Promo>>() {
            @Override
            public ArrayList<Promo> call(DataWrapper<ArrayList<Promo>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<List<OrderHistory>> getOrderHistory() {
        // Order history comes from the service's getOrder endpoint, unwrapped to the list.
        return mMvpApiService.getOrder().map(new Func1<DataWrapper<ArrayList<OrderHistory>>, List<OrderHistory>>() {
            @Override
            public List<OrderHistory> call(DataWrapper<ArrayList<OrderHistory>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }

    @Override
    public Observable<List<WalletLedgerEntry>> getPointsHistory() {
        // Points history reads the wallet ledger-entries endpoint, so each emitted item is a
        // WalletLedgerEntry.
        return mMvpApiService.getWalletLedgerEntries().map(new Func1<DataWrapper<ArrayList<WalletLedgerEntry>>, List<WalletLedgerEntry>>() {
            @Override
            public List<WalletLedgerEntry> call(DataWrapper<ArrayList<WalletLedgerEntry>> arrayListDataWrapper) {
                return arrayListDataWrapper.data;
            }
        });
    }
}
