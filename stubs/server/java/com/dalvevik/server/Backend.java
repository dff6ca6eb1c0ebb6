/*
 * Backend stand-in for tests and local runs (stubs/server): the accounts, tokens, wallets, ledger,
 * favourites, orders and purchase orders, kept in memory, and the work of each API endpoint.
 * Callers hold this object's lock (BackendServer synchronizes every request on it).
 */
package com.dalvevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.Supplier;

final class Backend {

    static final ZoneId ZONE = ZoneId.of("Asia/Manila");
    private static final String ORDER_REF = "Figaro\\Models\\Order";
    private static final int PROMOS_PER_PAGE = 15;
    private static final int BEST_SELLERS = 5;

    static final class User {
        int mId;
        String mEmail;
        String mSalt;
        /** Null for accounts made through Facebook, which have no password. */
        String mPasswordHash;
        String mFacebookToken;
        boolean mSnsAccount;
        String mFirstName = "";
        String mLastName = "";
        String mMobile = "";
        String mAddress = "";
        String mAvatarUrl;
        Wallet mWallet;

        String fullName() {
            return (mFirstName + " " + mLastName).trim();
        }
    }

    static final class Wallet {
        int mId;
        String mNumber;
        BigDecimal mBalance = money("0");
        User mOwner;
    }

    static final class Order {
        int mId;
        User mUser;
        JsonObject mStore;
        String mType;
        String mServeDate;
        String mServeTime;
        String mRemarks;
        BigDecimal mGross;
        BigDecimal mDiscount;
        BigDecimal mNet;
        BigDecimal mPointsEarned;
        BigDecimal mPointsBefore;
        String mStatus = "PENDING";
        JsonArray mLines = new JsonArray();
    }

    /** A ledger line; its reference is rendered when read, so it shows the current state. */
    static final class Entry {
        int mId;
        Wallet mWallet;
        String mTransactionType;
        String mPostingType;
        BigDecimal mAmount;
        String mReferenceType;
        Supplier<JsonObject> mReference;
        String mCreatedAt;
    }

    private static final class Reset {
        User mUser;
        LocalDateTime mExpires;
    }

    final Catalogue mCatalogue;
    private final String mBaseUrl;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final Map<String, User> mTokens = new HashMap<>();
    private final Map<String, Reset> mResetCodes = new HashMap<>();
    /** Keys from {@link #favoriteKey}. */
    private final Set<String> mFavorites = new HashSet<>();
    private final List<Order> mOrders = new ArrayList<>();
    private final List<Entry> mLedger = new ArrayList<>();
    private final Map<Integer, PurchaseOrder> mPurchaseOrders = new LinkedHashMap<>();
    private final Map<String, byte[]> mAvatars = new HashMap<>();
    private int mNextUserId = 1;

    Backend(JsonObject seed, String baseUrl) {
        mBaseUrl = baseUrl;
        mCatalogue = new Catalogue(seed, baseUrl);
        for (JsonElement e : mCatalogue.seedUsers()) {
            JsonObject s = e.getAsJsonObject();
            mNextUserId = Catalogue.id(s);
            User user = newUser(s.get("email").getAsString(), s.get("password").getAsString());
            user.mFirstName = s.get("first_name").getAsString();
            user.mLastName = s.get("last_name").getAsString();
            user.mMobile = s.get("mobile_number").getAsString();
            user.mAddress = s.get("address").getAsString();
            user.mWallet.mNumber = s.get("wallet_number").getAsString();
            for (JsonElement l : Catalogue.array(s, "ledger")) {
                JsonObject line = l.getAsJsonObject();
                Entry entry;
                if (line.has("order")) {
                    // A past order, priced as the app posts one, paid at the counter and kept out
                    // of the order list: a REBATE line is the rebate on it as an in-store purchase,
                    // an ADJUSTMENT line credits its points earned on the order.
                    Order order = newOrder(line.getAsJsonObject("order"));
                    order.mId = Catalogue.id(line.getAsJsonObject("order"));
                    order.mUser = user;
                    order.mStatus = "COMPLETED";
                    order.mPointsBefore = user.mWallet.mBalance;
                    entry = line.get("transaction_type").getAsString().equals("REBATE")
                            ? credit(user.mWallet, "REBATE", order.mPointsEarned, "Figaro\\Models\\StorePurchase", () -> storePurchase(order))
                            : credit(user.mWallet, "ADJUSTMENT", order.mPointsEarned, ORDER_REF, () -> renderOrder(order, true));
                    entry.mCreatedAt = line.get("created_at").getAsString();
                    continue;
                }
                BigDecimal amount = money(line.get("amount").getAsString());
                JsonObject reference = new JsonObject();
                reference.addProperty("id", mLedger.size() + 1);
                if (line.has("store_id")) {
                    reference.addProperty("amount", text(amount));
                    reference.add("store", Catalogue.wrap(renderStore(mCatalogue.store(line.get("store_id").getAsInt()))));
                    entry = credit(user.mWallet, "STORE_TOP_UP", amount, "Figaro\\Models\\StoreTopup", () -> reference);
                } else {
                    reference.add("remarks", line.get("remarks"));
                    entry = credit(user.mWallet, "ADJUSTMENT", amount, "Figaro\\Models\\WalletAdjustment", () -> reference);
                }
                entry.mCreatedAt = line.get("created_at").getAsString();
            }
        }
    }

    // ---- accounts ----

    private User newUser(String email, String password) {
        User user = new User();
        user.mId = mNextUserId++;
        user.mEmail = email.trim().toLowerCase();
        if (password != null) {
            setPassword(user, password);
        }
        Wallet wallet = new Wallet();
        wallet.mId = user.mId;
        wallet.mOwner = user;
        do {
            wallet.mNumber = (1 + mRandom.nextInt(9)) + String.format("%011d", (long) (mRandom.nextDouble() * 1e11));
        } while (walletByNumber(wallet.mNumber) != null);
        user.mWallet = wallet;
        mUsers.put(user.mId, user);
        return user;
    }

    private void setPassword(User user, String password) {
        user.mSalt = randomHex(8);
        user.mPasswordHash = hash(user.mSalt, password);
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** False for accounts without a password (made through Facebook). */
    private static boolean passwordMatches(User user, String password) {
        return user.mPasswordHash != null && user.mPasswordHash.equals(hash(user.mSalt, password));
    }

    private User userByEmail(String email) {
        for (User user : mUsers.values()) {
            if (user.mEmail.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private Wallet walletByNumber(String number) {
        for (User user : mUsers.values()) {
            if (user.mWallet.mNumber.equals(number)) {
                return user.mWallet;
            }
        }
        return null;
    }

    private String issueToken(User user) {
        String token = randomHex(20);
        mTokens.put(token, user);
        return token;
    }

    /** Accepts "Bearer x", bare "x" and "Bearer Bearer x"; null for a missing or unknown token. */
    User userForToken(String authorization) {
        return mTokens.get(bareToken(authorization));
    }

    static String bareToken(String authorization) {
        String token = authorization == null ? "" : authorization.trim();
        while (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        return token;
    }

    Reply login(JsonObject body) {
        User user = userByEmail(str(body, "email"));
        if (user == null || !passwordMatches(user, str(body, "password"))) {
            throw new Reply.Failure(401, "Invalid email or password.");
        }
        return Reply.ok(renderUser(user)).authorization(issueToken(user));
    }

    /**
     * Any access token is accepted and names the Facebook identity. An unknown one needs an
     * e-mail, which links an existing account or opens a new one.
     */
    Reply facebook(JsonObject body) {
        String token = str(body, "token");
        if (token.isEmpty()) {
            throw new Reply.Failure(403, "The Facebook access token is missing.");
        }
        User user = null;
        for (User u : mUsers.values()) {
            if (token.equals(u.mFacebookToken)) {
                user = u;
            }
        }
        if (user == null) {
            String email = str(body, "email");
            if (email.isEmpty()) {
                throw new Reply.Failure(422, "Please enter your e-mail address to sign in with Facebook.");
            }
            user = userByEmail(email);
            if (user == null) {
                user = newUser(email, null);
                user.mSnsAccount = true;
            }
            user.mFacebookToken = token;
        }
        return Reply.ok(renderUser(user)).authorization(issueToken(user));
    }

    Reply register(JsonObject body) {
        JsonObject person = body.has("person") && body.get("person").isJsonObject()
                ? body.getAsJsonObject("person") : new JsonObject();
        String email = str(body, "email");
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty() || str(person, "first_name").isEmpty()
                || str(person, "last_name").isEmpty() || str(person, "contact_numbers").isEmpty()) {
            throw new Reply.Failure(400, "Please fill in all the fields.");
        }
        if (!password.equals(str(body, "password_confirmation"))) {
            throw new Reply.Failure(400, "The password confirmation does not match.");
        }
        if (userByEmail(email) != null) {
            throw new Reply.Failure(422, "The email has already been taken.");
        }
        User user = newUser(email, password);
        user.mFirstName = str(person, "first_name");
        user.mLastName = str(person, "last_name");
        user.mMobile = str(person, "contact_numbers");
        return Reply.created(renderUser(user)).authorization(issueToken(user));
    }

    /** Both steps share the path: a body with "code" is the reset, one with "email" the request. */
    Reply resetPassword(JsonObject body) {
        if (!body.has("code")) {
            User user = userByEmail(str(body, "email"));
            if (user == null) {
                throw new Reply.Failure(404, "We can't find a user with that e-mail address.");
            }
            Reset reset = new Reset();
            reset.mUser = user;
            reset.mExpires = LocalDateTime.now(ZONE).plusHours(1);
            String code = randomHex(16);
            mResetCodes.put(code, reset);
            // Stands in for the e-mail; the app opens this link.
            System.out.println("Password reset link for " + user.mEmail + ": " + mBaseUrl + "reset-password?code=" + code);
            return Reply.created(message("We have e-mailed your password reset link."));
        }
        Reset reset = mResetCodes.get(str(body, "code"));
        if (reset == null || reset.mExpires.isBefore(LocalDateTime.now(ZONE))) {
            throw new Reply.Failure(422, "This password reset code is invalid or has expired.");
        }
        String password = str(body, "password");
        if (password.isEmpty() || !password.equals(str(body, "password_confirmation"))) {
            throw new Reply.Failure(422, "The password confirmation does not match.");
        }
        setPassword(reset.mUser, password);
        mResetCodes.remove(str(body, "code"));
        return Reply.created(message("Your password has been reset."));
    }

    Reply profile(User user) {
        return Reply.ok(renderUser(user));
    }

    /** Sets the fields present; profile_picture is base64, raw or as a data URI. */
    Reply updateProfile(User user, JsonObject body) {
        String mobile = str(body, "mobile_number");
        if (!mobile.isEmpty() && (mobile.length() < 9 || mobile.length() > 11)) {
            throw new Reply.Failure(422, "The mobile number must be 9 to 11 characters.");
        }
        byte[] picture = null;
        String base64 = str(body, "profile_picture");
        if (!base64.isEmpty()) {
            if (base64.startsWith("data:") && base64.contains(",")) {
                base64 = base64.substring(base64.indexOf(',') + 1);
            }
            try {
                picture = Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) {
                throw new Reply.Failure(422, "The profile picture is not a valid image.");
            }
        }
        if (body.has("first_name")) {
            user.mFirstName = str(body, "first_name");
        }
        if (body.has("last_name")) {
            user.mLastName = str(body, "last_name");
        }
        if (body.has("mobile_number")) {
            user.mMobile = mobile;
        }
        if (body.has("address")) {
            user.mAddress = str(body, "address");
        }
        if (picture != null) {
            boolean png = picture.length > 3 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
            String path = "media/avatars/" + user.mId + "-" + (mAvatars.size() + 1) + (png ? ".png" : ".jpg");
            mAvatars.put("/" + path, picture);
            user.mAvatarUrl = mBaseUrl + path;
        }
        return Reply.ok(renderUser(user));
    }

    /** An uploaded profile picture by its path, or null. */
    byte[] avatar(String path) {
        return mAvatars.get(path);
    }

    Reply changePassword(User user, JsonObject body) {
        String password = str(body, "new_password");
        if (!passwordMatches(user, str(body, "old_password"))) {
            throw new Reply.Failure(422, "The old password is incorrect.");
        }
        if (password.isEmpty() || !password.equals(str(body, "new_password_confirmation"))) {
            throw new Reply.Failure(422, "The new password confirmation does not match.");
        }
        setPassword(user, password);
        return Reply.created(message("Your password has been changed."));
    }

    Reply logout(String authorization) {
        mTokens.remove(bareToken(authorization));
        return Reply.ok(null);
    }

    // ---- catalogue seen by a user ----

    private JsonObject requireStore(String id) {
        JsonObject store = mCatalogue.store(Catalogue.number(id));
        if (store == null) {
            throw new Reply.Failure(404, "Store not found.");
        }
        return store;
    }

    private IntPredicate favorites(User user, JsonObject store) {
        return productId -> user != null && mFavorites.contains(favoriteKey(user, productId, Catalogue.id(store)));
    }

    private static String favoriteKey(User user, int productId, int storeId) {
        return user.mId + "/" + productId + "/" + storeId;
    }

    private JsonObject renderStore(JsonObject store) {
        return mCatalogue.renderStore(store, 0);
    }


    Reply subcategories(User user, String storeId, String categoryId) {
        JsonObject store = requireStore(storeId);
        return Reply.ok(mCatalogue.subcategories(store, Catalogue.number(categoryId),
                favorites(user, store)));
    }

    Reply products(User user, String storeId) {
        JsonObject store = requireStore(storeId);
        IntPredicate favorite = favorites(user, store);
        JsonArray products = new JsonArray();
        for (JsonObject product : mCatalogue.menu(store)) {
            products.add(mCatalogue.renderProduct(product, favorite.test(Catalogue.id(product))));
        }
        return Reply.ok(products);
    }

    Reply product(User user, int id, String storeId) {
        JsonObject store = requireStore(storeId);
        JsonObject product = mCatalogue.product(id);
        if (product == null || !mCatalogue.sells(store, id)) {
            throw new Reply.Failure(404, "Product not found at this store.");
        }
        return Reply.ok(mCatalogue.renderProduct(product, favorites(user, store).test(id)));
    }

    /** The most ordered products (orders not void), then the curated list, at most five. */
    Reply bestSellers() {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Order order : mOrders) {
            if (!"VOID".equals(order.mStatus)) {
                for (JsonElement line : order.mLines) {
                    counts.merge(Catalogue.id(line.getAsJsonObject()), 1, Integer::sum);
                }
            }
        }
        List<Integer> ranked = new ArrayList<>(counts.keySet());
        ranked.sort((a, b) -> counts.get(b) - counts.get(a));
        for (int id : mCatalogue.curatedBestSellers()) {
            if (!ranked.contains(id)) {
                ranked.add(id);
            }
        }
        JsonArray products = new JsonArray();
        for (int id : ranked.subList(0, Math.min(BEST_SELLERS, ranked.size()))) {
            products.add(mCatalogue.renderProduct(mCatalogue.product(id), false));
        }
        return Reply.ok(products);
    }

    // ---- favourites ----

    Reply favoriteList(User user, String storeId) {
        JsonArray products = new JsonArray();
        for (JsonObject product : mCatalogue.products()) {
            if (mFavorites.contains(favoriteKey(user, Catalogue.id(product), Catalogue.number(storeId)))) {
                products.add(mCatalogue.renderProduct(product, true));
            }
        }
        return Reply.ok(products);
    }

    /** Adds (idempotent) or removes the (user, product, store) favourite. */
    Reply favorite(User user, JsonObject body, boolean add) {
        Integer productId = integer(body, "product_id");
        Integer storeId = integer(body, "store_id");
        if (productId == null || storeId == null || mCatalogue.product(productId) == null) {
            throw new Reply.Failure(404, "Product not found.");
        }
        String key = favoriteKey(user, productId, storeId);
        if (!add) {
            mFavorites.remove(key);
            return Reply.noContent();
        }
        mFavorites.add(key);
        JsonObject data = new JsonObject();
        data.addProperty("product_id", productId);
        data.addProperty("store_id", storeId);
        return Reply.created(data);
    }

    // ---- promos ----

    /** Active (the default) or past promos, fifteen a page, with the pagination meta. */
    Reply promos(String status, String page) {
        JsonArray all = mCatalogue.promos("past".equalsIgnoreCase(status));
        int current = Math.max(1, Catalogue.number(page));
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * PROMOS_PER_PAGE; i < all.size() && data.size() < PROMOS_PER_PAGE; i++) {
            data.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("per_page", PROMOS_PER_PAGE);
        pagination.addProperty("current_page", current);
        pagination.addProperty("total_pages", Math.max(1, (all.size() + PROMOS_PER_PAGE - 1) / PROMOS_PER_PAGE));
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        return Reply.data(200, data, meta);
    }

    Reply promo(int id) {
        JsonObject promo = mCatalogue.promo(id);
        if (promo == null) {
            throw new Reply.Failure(404, "Promo not found.");
        }
        return Reply.ok(mCatalogue.renderPromo(promo));
    }

    // ---- orders ----

    Reply orders(User user) {
        JsonArray orders = new JsonArray();
        for (int i = mOrders.size() - 1; i >= 0; i--) {
            if (mOrders.get(i).mUser == user) {
                orders.add(renderOrder(mOrders.get(i), true));
            }
        }
        return Reply.ok(orders);
    }

    /**
     * Pays for the order with the wallet's points; the rebate (rebate_percent of the net amount) is
     * credited back at once.
     */
    Reply placeOrder(User user, JsonObject body) {
        Order order = newOrder(body);
        Wallet wallet = user.mWallet;
        if (wallet.mBalance.compareTo(order.mNet) < 0) {
            throw new Reply.Failure(422, "You do not have enough points for this order.");
        }
        order.mId = mOrders.size() + 1;
        order.mUser = user;
        order.mPointsBefore = wallet.mBalance;
        mOrders.add(order);
        debit(wallet, "STORE_PURCHASE", order.mNet, "Figaro\\Models\\StorePurchase", () -> storePurchase(order));
        if (order.mPointsEarned.signum() > 0) {
            credit(wallet, "REBATE", order.mPointsEarned, ORDER_REF, () -> renderOrder(order, true));
        }
        return Reply.data(201, renderOrder(order, false), walletMeta(order.mPointsBefore, wallet.mBalance));
    }

    /**
     * The order the body asks for, without id, user or payment: prices every line from the
     * catalogue (size price, items of optional options, add-ons times quantity; option item id 0 is
     * "None"), applies the coupon and works out the rebate.
     */
    private Order newOrder(JsonObject body) {
        Integer storeId = integer(body, "store_id");
        JsonObject store = storeId == null ? null : mCatalogue.store(storeId);
        if (store == null) {
            throw new Reply.Failure(422, "The store was not found.");
        }
        if (!store.get("accepts_order_ahead").getAsBoolean() || !store.get("has_menu").getAsBoolean()) {
            throw new Reply.Failure(422, store.get("name").getAsString() + " does not take orders ahead.");
        }
        String type = str(body, "type");
        if (!type.equals("TAKE_OUT") && !type.equals("DINE_IN")) {
            throw new Reply.Failure(422, "Please choose take out or dine in.");
        }
        if (str(body, "serve_date").isEmpty() || str(body, "serve_time").isEmpty()) {
            throw new Reply.Failure(422, "Please choose a pick-up date and time.");
        }
        JsonArray lines = body.has("products") && body.get("products").isJsonArray()
                ? body.getAsJsonArray("products") : new JsonArray();
        if (lines.size() == 0) {
            throw new Reply.Failure(422, "Your cart is empty.");
        }
        Order order = new Order();
        order.mGross = money("0");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            Integer productId = integer(line, "id");
            JsonObject product = productId == null ? null : mCatalogue.product(productId);
            if (product == null || !mCatalogue.sells(store, productId)) {
                throw new Reply.Failure(422, "A product in your cart is not sold at " + store.get("name").getAsString() + ".");
            }
            String name = product.get("name").getAsString();
            Integer sizeId = integer(line, "size_id");
            JsonObject size = sizeId == null ? null : mCatalogue.size(product, sizeId);
            if (size == null) {
                throw new Reply.Failure(422, "Please choose a size for " + name + ".");
            }
            BigDecimal price = price(size);
            JsonArray items = new JsonArray();
            for (JsonElement i : Catalogue.array(line, "option_item_ids")) {
                if (i.getAsInt() == 0) {
                    continue;
                }
                JsonObject item = mCatalogue.optionItem(i.getAsInt());
                if (item == null || item.get("product_id").getAsInt() != productId) {
                    throw new Reply.Failure(422, "An option in your cart is not offered with " + name + ".");
                }
                if (!item.get("is_required").getAsBoolean()) {
                    price = price.add(price(item));
                }
                items.add(mCatalogue.renderOptionItem(item, true));
            }
            JsonArray addons = new JsonArray();
            for (JsonElement a : Catalogue.array(line, "addons")) {
                Integer addonId = integer(a.getAsJsonObject(), "id");
                Integer quantity = integer(a.getAsJsonObject(), "quantity");
                if (addonId == null || !Catalogue.hasId(Catalogue.array(size, "addon_ids"), addonId)
                        || quantity == null || quantity <= 0) {
                    throw new Reply.Failure(422, "An add-on in your cart is not offered with " + name + ".");
                }
                JsonObject addon = mCatalogue.addon(addonId);
                price = price.add(price(addon).multiply(BigDecimal.valueOf(quantity)));
                addons.add(mCatalogue.renderAddon(addon, quantity));
            }
            JsonObject rendered = new JsonObject();
            rendered.addProperty("id", productId);
            rendered.addProperty("name", name);
            rendered.add("product_price", size.get("price"));
            rendered.add("product_size", size.get("name"));
            rendered.add("option_items", Catalogue.wrap(items));
            rendered.add("addons", Catalogue.wrap(addons));
            order.mLines.add(rendered);
            order.mGross = order.mGross.add(price);
        }
        order.mDiscount = money("0");
        if (!str(body, "coupon_code").trim().isEmpty()) {
            JsonObject promo = mCatalogue.activeCoupon(str(body, "coupon_code"));
            if (promo == null) {
                throw new Reply.Failure(422, "The promo code is invalid or has expired.");
            }
            order.mDiscount = Catalogue.discount(promo, order.mGross);
        }
        order.mNet = order.mGross.subtract(order.mDiscount);
        order.mStore = store;
        order.mType = type;
        order.mServeDate = str(body, "serve_date");
        order.mServeTime = str(body, "serve_time");
        order.mRemarks = body.has("remarks") ? str(body, "remarks") : null;
        order.mPointsEarned = order.mNet.multiply(BigDecimal.valueOf(mCatalogue.rebatePercent()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return order;
    }

    private JsonObject storePurchase(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.mId);
        o.addProperty("amount", text(order.mNet));
        o.addProperty("or_number", "ORD-" + order.mId);
        o.add("store", Catalogue.wrap(renderStore(order.mStore)));
        return o;
    }

    /** As a history entry the amounts are strings; as the answer to the order, numbers. */
    private JsonObject renderOrder(Order order, boolean history) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.mId);
        o.addProperty("type", order.mType);
        o.addProperty("status", order.mStatus);
        String[] keys = {"gross_amount", "discount_amount", "net_amount", "points_earned"};
        BigDecimal[] values = {order.mGross, order.mDiscount, order.mNet, order.mPointsEarned};
        for (int i = 0; i < keys.length; i++) {
            if (history) {
                o.addProperty(keys[i], text(values[i]));
            } else {
                o.addProperty(keys[i], values[i]);
            }
        }
        if (history) {
            o.addProperty("points_before_transaction", text(order.mPointsBefore));
        }
        o.addProperty("serve_date", order.mServeDate);
        o.addProperty("serve_time", order.mServeTime);
        o.addProperty("remarks", order.mRemarks);
        o.add("store", Catalogue.wrap(renderStore(order.mStore)));
        o.add("products", Catalogue.wrap(order.mLines.deepCopy()));
        o.add("user", Catalogue.wrap(renderUser(order.mUser)));
        return o;
    }

    // ---- wallet, ledger, gifts ----

    Reply wallet(User user) {
        return Reply.ok(renderWallet(user.mWallet, true));
    }

    Reply ledger(User user) {
        JsonArray entries = new JsonArray();
        for (int i = mLedger.size() - 1; i >= 0; i--) {
            Entry entry = mLedger.get(i);
            if (entry.mWallet == user.mWallet) {
                JsonObject o = new JsonObject();
                o.addProperty("id", entry.mId);
                o.addProperty("transaction_type", entry.mTransactionType);
                o.addProperty("reference_type", entry.mReferenceType);
                o.addProperty("posting_type", entry.mPostingType);
                o.addProperty("amount", text(entry.mAmount));
                o.add("reference", Catalogue.wrap(entry.mReference.get()));
                o.add("created_at", Catalogue.date(entry.mCreatedAt));
                entries.add(o);
            }
        }
        return Reply.ok(entries);
    }

    /** Moves points to the wallet with that number (spaces ignored); answers the sender's wallet. */
    Reply gift(User user, String walletNumber, JsonObject body) {
        Wallet from = user.mWallet;
        Wallet to = walletByNumber(walletNumber == null ? "" : walletNumber.replaceAll("\\s", ""));
        if (to == null) {
            throw new Reply.Failure(422, "There is no wallet with the number " + walletNumber + ".");
        }
        if (to == from) {
            throw new Reply.Failure(422, "You cannot send a gift to your own wallet.");
        }
        BigDecimal amount = amount(body);
        if (amount == null || amount.signum() <= 0) {
            throw new Reply.Failure(422, "Please enter an amount greater than zero.");
        }
        if (from.mBalance.compareTo(amount) < 0) {
            throw new Reply.Failure(422, "You do not have enough points to send this gift.");
        }
        debit(from, "GIFT", amount, "Figaro\\Models\\Wallet", () -> renderWallet(to, false));
        credit(to, "GIFT", amount, "Figaro\\Models\\Wallet", () -> renderWallet(from, false));
        return Reply.ok(renderWallet(from, true));
    }

    private Entry debit(Wallet wallet, String type, BigDecimal amount, String referenceType, Supplier<JsonObject> reference) {
        wallet.mBalance = wallet.mBalance.subtract(amount);
        return entry(wallet, type, "DEBIT", amount, referenceType, reference);
    }

    private Entry credit(Wallet wallet, String type, BigDecimal amount, String referenceType, Supplier<JsonObject> reference) {
        wallet.mBalance = wallet.mBalance.add(amount);
        return entry(wallet, type, "CREDIT", amount, referenceType, reference);
    }

    private Entry entry(Wallet wallet, String type, String posting, BigDecimal amount, String referenceType,
                        Supplier<JsonObject> reference) {
        Entry entry = new Entry();
        entry.mId = mLedger.size() + 1;
        entry.mWallet = wallet;
        entry.mTransactionType = type;
        entry.mPostingType = posting;
        entry.mAmount = amount;
        entry.mReferenceType = referenceType;
        entry.mReference = reference;
        entry.mCreatedAt = LocalDateTime.now(ZONE).format(Catalogue.DATE_TIME);
        mLedger.add(entry);
        return entry;
    }

    /** A credit of any transaction and reference type to the user's wallet, now; see BackendServer. */
    void ledgerEntry(String email, String transactionType, String referenceType, String amount) {
        JsonObject reference = new JsonObject();
        reference.addProperty("id", mLedger.size() + 1);
        credit(userByEmail(email).mWallet, transactionType, money(amount), referenceType, () -> reference);
    }

    // ---- purchase orders (top-ups) ----

    /**
     * A PENDING top-up. Paynamics and PesoPay need a complete profile for billing (422 otherwise)
     * and answer a payment page URL.
     */
    Reply createPurchaseOrder(User user, String provider, JsonObject body) {
        BigDecimal amount = amount(body);
        if (amount == null || amount.signum() <= 0) {
            throw new Reply.Failure(400, "Please enter a valid amount.");
        }
        if (!provider.equals("paypal") && (user.mFirstName.isEmpty() || user.mLastName.isEmpty()
                || user.mMobile.isEmpty() || user.mAddress.isEmpty())) {
            throw new Reply.Failure(422, "Please complete your profile (name, mobile number and address) before topping up.");
        }
        String method = provider.equals("paynamics") ? "Paynamics/Credit card"
                : provider.equals("pesopay") ? "Pesopay/Credit card" : "Paypal/Credit card";
        int id = mPurchaseOrders.size() + 1;
        PurchaseOrder order = new PurchaseOrder(this, id, user.mId, provider, method, String.format("INV-%06d", id),
                "REF-" + randomHex(5).toUpperCase(), amount, randomHex(16));
        mPurchaseOrders.put(id, order);
        JsonObject data = renderPurchaseOrder(order);
        if (!provider.equals("paypal")) {
            data.add("service_response", JsonNull.INSTANCE);
            data.add("meta", paymentMeta(order));
        }
        return Reply.created(data);
    }

    /** PayPal's confirmation is never taken as payment here: a pending order turns FAILED. */
    Reply verifyPaypal(User user, JsonObject body) {
        for (PurchaseOrder order : mPurchaseOrders.values()) {
            if (order.mUserId == user.mId && order.mProvider.equals("paypal")
                    && order.mInvoiceNo.equals(str(body, "invoice_no"))) {
                if (order.mStatus.equals(PurchaseOrder.PENDING)) {
                    order.mStatus = PurchaseOrder.FAILED;
                }
                return Reply.ok(renderPurchaseOrder(order));
            }
        }
        throw new Reply.Failure(404, "Purchase order not found.");
    }

    Reply purchaseOrderStatus(User user, int id) {
        PurchaseOrder order = mPurchaseOrders.get(id);
        if (order == null || order.mUserId != user.mId) {
            throw new Reply.Failure(404, "Purchase order not found.");
        }
        JsonObject data = renderPurchaseOrder(order);
        data.add("meta", paymentMeta(order));
        BigDecimal balance = user.mWallet.mBalance;
        return Reply.data(200, data, walletMeta(order.mCredited ? balance.subtract(order.mTotalPoints) : balance, balance));
    }

    PurchaseOrder purchaseOrder(int id) {
        return mPurchaseOrders.get(id);
    }

    /** See {@link PurchaseOrder#setStatus(String)}: nothing in the server itself sets PAID. */
    synchronized void setStatus(PurchaseOrder order, String status) {
        order.mStatus = status;
        if (status.equals(PurchaseOrder.PAID) && !order.mCredited) {
            order.mCredited = true;
            Wallet wallet = mUsers.get(order.mUserId).mWallet;
            if (order.mProvider.equals("paypal")) {
                JsonObject adjustment = new JsonObject();
                adjustment.addProperty("id", order.mId);
                adjustment.addProperty("remarks", "PayPal top-up " + order.mInvoiceNo);
                credit(wallet, "ADJUSTMENT", order.mTotalPoints, "Figaro\\Models\\WalletAdjustment", () -> adjustment);
            } else {
                credit(wallet, order.mProvider.toUpperCase() + "_TOP_UP", order.mTotalPoints,
                        "Figaro\\Models\\WalletPurchaseOrder", () -> renderPurchaseOrder(order));
            }
        }
    }

    private JsonObject renderPurchaseOrder(PurchaseOrder order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.mId);
        o.addProperty("invoice_no", order.mInvoiceNo);
        o.addProperty("reference_no", order.mReferenceNo);
        o.addProperty("total_paid", plain(order.mTotalPoints));
        o.addProperty("total_points", plain(order.mTotalPoints));
        o.addProperty("status", order.mStatus);
        o.addProperty("payment_method", order.mPaymentMethod);
        return o;
    }

    /** {"paynamics": {"payment_url": ...}} (or "pesopay"); empty for PayPal, which has no page. */
    private JsonObject paymentMeta(PurchaseOrder order) {
        JsonObject meta = new JsonObject();
        if (!order.mProvider.equals("paypal")) {
            JsonObject page = new JsonObject();
            page.addProperty("payment_url", mBaseUrl + "pay/" + order.mProvider + "/" + order.mId + "?t=" + order.mPageToken);
            meta.add(order.mProvider, page);
        }
        return meta;
    }

    // ---- payment pages (served to the app's WebViews, which send no API token) ----

    private PurchaseOrder pageOrder(String provider, int id, String token) {
        PurchaseOrder order = mPurchaseOrders.get(id);
        if (order == null || !order.mProvider.equals(provider) || provider.equals("paypal")
                || !order.mPageToken.equals(token)) {
            throw new Reply.Failure(404, "Payment page not found.");
        }
        return order;
    }

    /** The gateway page: invoice, amount, and Pay / Cancel, which go through {@link #completePayment}. */
    Reply paymentPage(String provider, int id, String token) {
        PurchaseOrder order = pageOrder(provider, id, token);
        String complete = "/pay/" + provider + "/" + id + "/complete?t=" + token + "&result=";
        String title = provider.equals("paynamics") ? "Paynamics" : "PesoPay";
        return Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:24px}a{display:block;margin:16px 0;padding:12px;"
                + "border:1px solid #555;text-align:center;text-decoration:none;color:#000}</style></head><body>"
                + "<h2>" + title + " top-up</h2><p>Invoice: " + order.mInvoiceNo + "</p><p>Amount: PHP "
                + text(order.mTotalPoints) + "</p><p>Status: " + order.mStatus + "</p>"
                + "<p>Test gateway: no card is charged; a paid order stays pending until the gateway confirms it.</p>"
                + "<a id=\"pay\" href=\"" + complete + "paid\" onclick=\"return go('paid')\">Pay</a>"
                + "<a id=\"cancel\" href=\"" + complete + "cancelled\" onclick=\"return go('cancelled')\">Cancel</a>"
                + "<script>function go(r){fetch('" + complete + "'+r,{method:'POST'}).then(function(x){return x.json()})"
                + ".then(function(j){window.location.href=j.data.redirect_url});return false}</script></body></html>");
    }

    /**
     * Pay leaves the order as it is (the stand-in gateway never takes payment); Cancel turns a
     * pending order CANCELLED. Either way the answer is the return URL the app's WebView watches:
     * JSON for the page's script (POST), a redirect for a plain link (GET). Repeating is harmless.
     */
    Reply completePayment(String provider, int id, String token, String result, boolean post) {
        PurchaseOrder order = pageOrder(provider, id, token);
        if ("cancelled".equals(result) && order.mStatus.equals(PurchaseOrder.PENDING)) {
            order.mStatus = PurchaseOrder.CANCELLED;
        }
        String url = provider.equals("paynamics")
                ? mBaseUrl + "app.example/paynamics/redirect/testpti.payserv.net/webpayment/defaultv2/ResponsePage?requestid="
                        + order.mInvoiceNo + "&gatewayid=" + order.mReferenceNo
                : mBaseUrl + "app.example/pesopay/redirect?status="
                        + (order.mStatus.equals(PurchaseOrder.PENDING) ? "SUCCESS" : order.mStatus) + "&ref=" + order.mInvoiceNo;
        if (!post) {
            return Reply.redirect(url);
        }
        JsonObject data = new JsonObject();
        data.addProperty("redirect_url", url);
        return Reply.ok(data);
    }

    // ---- rendering and helpers ----

    private JsonObject renderUser(User user) {
        JsonObject address = new JsonObject();
        address.addProperty("id", user.mId);
        address.addProperty("address_1", user.mAddress);
        JsonObject contact = new JsonObject();
        contact.addProperty("id", user.mId);
        contact.addProperty("label", "Mobile");
        contact.addProperty("number", user.mMobile);
        JsonObject person = new JsonObject();
        person.addProperty("name", user.fullName());
        person.addProperty("first_name", user.mFirstName);
        person.addProperty("last_name", user.mLastName);
        person.addProperty("email", user.mEmail);
        person.add("address", Catalogue.wrap(address));
        person.add("contact_number", Catalogue.wrap(contact));
        JsonObject o = new JsonObject();
        o.addProperty("id", user.mId);
        o.addProperty("email", user.mEmail);
        o.add("person", Catalogue.wrap(person));
        o.addProperty("avatar_url", user.mAvatarUrl);
        o.addProperty("sns_account", user.mSnsAccount);
        return o;
    }

    /** The balance is shown only to the owner, not as a gift's counterpart. */
    private static JsonObject renderWallet(Wallet wallet, boolean withBalance) {
        JsonObject o = new JsonObject();
        o.addProperty("id", wallet.mId);
        o.addProperty("number", wallet.mNumber);
        if (withBalance) {
            o.addProperty("balance", text(wallet.mBalance));
        }
        String name = wallet.mOwner.fullName();
        o.addProperty("owner", name.isEmpty() ? wallet.mOwner.mEmail : name);
        return o;
    }

    private static JsonObject walletMeta(BigDecimal starting, BigDecimal ending) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", ending);
        wallet.addProperty("starting_balance", starting);
        wallet.addProperty("ending_balance", ending);
        JsonObject meta = new JsonObject();
        meta.add("wallet", wallet);
        return meta;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** A catalogue entry's price; one without a price (no PLU) costs nothing. */
    private static BigDecimal price(JsonObject entry) {
        return money(entry.has("price") ? entry.get("price").getAsString() : "0");
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    /** "150.00". */
    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 150 rather than 150.00, so whole amounts also read into int fields. */
    private static BigDecimal plain(BigDecimal amount) {
        return new BigDecimal(amount.stripTrailingZeros().toPlainString());
    }

    /** The body's "amount", a JSON number or a numeric string; null when missing or not a number. */
    private static BigDecimal amount(JsonObject body) {
        try {
            return money(body.get("amount").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static Integer integer(JsonObject o, String key) {
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
