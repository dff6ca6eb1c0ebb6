/*
 * Backend stand-in for tests and local runs (stubs/server): the read-only catalogue read from
 * seed.json (cities, stores, categories, products, promos) and its JSON in the shapes the app's
 * models read.
 */
package com.dalvevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

final class Catalogue {

    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String mBaseUrl;
    private final JsonObject mSeed;
    private final String mCatalogueDate;
    private final Map<Integer, JsonObject> mStores = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mCategories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mSubcategories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mProducts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mAddons = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mOfferings = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mAmenities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mPromos = new LinkedHashMap<>();
    /** Option item id to the seed item, given "product_id" and its option's "is_required". */
    private final Map<Integer, JsonObject> mOptionItems = new LinkedHashMap<>();

    Catalogue(JsonObject seed, String baseUrl) {
        mSeed = seed;
        mBaseUrl = baseUrl;
        mCatalogueDate = seed.get("catalogue_date").getAsString();
        index("stores", mStores);
        index("categories", mCategories);
        index("subcategories", mSubcategories);
        index("products", mProducts);
        index("addons", mAddons);
        index("offerings", mOfferings);
        index("amenities", mAmenities);
        index("promos", mPromos);
        for (JsonObject product : mProducts.values()) {
            for (JsonElement option : array(product, "options")) {
                for (JsonElement item : array(option.getAsJsonObject(), "items")) {
                    JsonObject entry = item.getAsJsonObject();
                    entry.addProperty("product_id", id(product));
                    entry.addProperty("is_required", option.getAsJsonObject().get("is_required").getAsBoolean());
                    mOptionItems.put(id(entry), entry);
                }
            }
        }
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : mSeed.getAsJsonArray(key)) {
            into.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        }
    }

    // ---- lookups ----

    JsonObject store(int id) {
        return mStores.get(id);
    }

    JsonObject product(int id) {
        return mProducts.get(id);
    }

    JsonObject addon(int id) {
        return mAddons.get(id);
    }

    JsonObject optionItem(int id) {
        return mOptionItems.get(id);
    }

    JsonObject promo(int id) {
        return mPromos.get(id);
    }

    /** The seed entry of that list with that id, or null. */
    JsonObject seedEntry(String list, int id) {
        for (JsonElement e : mSeed.getAsJsonArray(list)) {
            if (id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Iterable<JsonObject> products() {
        return mProducts.values();
    }

    JsonObject size(JsonObject product, int sizeId) {
        for (JsonElement e : array(product, "sizes")) {
            if (id(e.getAsJsonObject()) == sizeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    boolean sells(JsonObject store, int productId) {
        return hasId(array(store, "menu"), productId);
    }

    static boolean hasId(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The products a store sells, in catalogue order. */
    List<JsonObject> menu(JsonObject store) {
        List<JsonObject> menu = new ArrayList<>();
        for (JsonObject product : mProducts.values()) {
            if (sells(store, id(product))) {
                menu.add(product);
            }
        }
        return menu;
    }

    int rebatePercent() {
        return mSeed.get("rebate_percent").getAsInt();
    }

    List<Integer> curatedBestSellers() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray("best_sellers")) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    JsonArray seedUsers() {
        return mSeed.getAsJsonArray("users");
    }

    // ---- stores and cities ----

    /**
     * Stores matching the query flags (a flag of 1 requires it; product_id must match), sorted by
     * distance from lat/lng when given, else by name.
     */
    JsonArray stores(Map<String, String> query) {
        Double lat = decimal(query.get("lat"));
        Double lng = decimal(query.get("lng"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distances = new LinkedHashMap<>();
        for (JsonObject store : mStores.values()) {
            if (flag(query, "has_offering") && array(store, "offering_ids").size() == 0
                    || flag(query, "accepts_order_ahead") && !store.get("accepts_order_ahead").getAsBoolean()
                    || flag(query, "has_menu") && !store.get("has_menu").getAsBoolean()
                    || query.containsKey("product_id") && !sells(store, number(query.get("product_id")))) {
                continue;
            }
            found.add(store);
            distances.put(store, lat == null || lng == null ? 0d : distanceKm(lat, lng,
                    store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble()));
        }
        found.sort(lat == null || lng == null
                ? Comparator.comparing(s -> s.get("name").getAsString())
                : Comparator.comparing(distances::get));
        int limit = query.containsKey("limit") ? number(query.get("limit")) : -1;
        JsonArray result = new JsonArray();
        for (JsonObject store : found) {
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            result.add(renderStore(store, distances.get(store)));
        }
        return result;
    }

    /** Haversine distance in km, rounded to metres. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 1000) / 1000d;
    }

    JsonObject renderStore(JsonObject store, double distance) {
        int id = id(store);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String key : new String[]{"name", "address_1", "address_2", "address_3",
                "store_category_id", "has_menu", "accepts_order_ahead", "latitude", "longitude"}) {
            o.add(key, store.get(key));
        }
        if (store.has("contact_number")) {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", id);
            contact.addProperty("label", "Store");
            contact.add("number", store.get("contact_number"));
            o.add("contact_number", wrap(contact));
        }
        JsonArray hours = new JsonArray();
        for (int day = 0; day < DAYS.length; day++) {
            boolean closed = array(store, "closed_days").contains(new JsonPrimitive(DAYS[day]));
            JsonObject hour = new JsonObject();
            hour.addProperty("id", id * 10 + day + 1);
            hour.addProperty("day", DAYS[day]);
            hour.addProperty("open_time", closed ? null : store.get("open_time").getAsString());
            hour.addProperty("close_time", closed ? null : store.get("close_time").getAsString());
            hour.addProperty("is_closed", closed);
            hour.add("created_at", date(mCatalogueDate));
            hour.add("updated_at", date(mCatalogueDate));
            hours.add(hour);
        }
        o.add("hours", wrap(hours));
        JsonArray media = new JsonArray();
        for (int i = 0; i < store.get("media_count").getAsInt(); i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", id * 10 + i + 1);
            m.addProperty("url", imageUrl());
            m.addProperty("tag", i == 0 ? "primary" : "gallery");
            media.add(m);
        }
        o.add("media", wrap(media));
        o.add("amenities", wrap(pick(mAmenities, array(store, "amenity_ids"))));
        o.addProperty("distance", distance);
        o.add("offerings", wrap(pick(mOfferings, array(store, "offering_ids"))));
        o.add("filter_city_id", store.get("filter_city_id"));
        JsonArray categories = new JsonArray();
        List<JsonObject> menu = menu(store);
        for (JsonObject category : mCategories.values()) {
            for (JsonObject product : menu) {
                if (categoryOf(product) == id(category)) {
                    categories.add(renderCategory(category));
                    break;
                }
            }
        }
        o.add("parent_product_categories", wrap(categories));
        return o;
    }

    private static JsonArray pick(Map<Integer, JsonObject> from, JsonArray ids) {
        JsonArray picked = new JsonArray();
        for (JsonElement e : ids) {
            picked.add(from.get(e.getAsInt()).deepCopy());
        }
        return picked;
    }

    JsonArray offerings() {
        JsonArray offerings = new JsonArray();
        for (JsonObject offering : mOfferings.values()) {
            offerings.add(offering.deepCopy());
        }
        return offerings;
    }

    /** The cities some store is in. */
    JsonArray cities() {
        JsonArray cities = new JsonArray();
        for (JsonElement e : mSeed.getAsJsonArray("cities")) {
            for (JsonObject store : mStores.values()) {
                if (store.get("filter_city_id").getAsInt() == id(e.getAsJsonObject())) {
                    cities.add(e.deepCopy());
                    break;
                }
            }
        }
        return cities;
    }

    // ---- categories and products ----

    private int categoryOf(JsonObject product) {
        return mSubcategories.get(product.get("subcategory_id").getAsInt()).get("category_id").getAsInt();
    }

    /** A category, as a store lists it. */
    private JsonObject renderCategory(JsonObject category) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(category));
        o.add("name", category.get("name"));
        o.add("image", wrap(image()));
        o.add("created_at", date(mCatalogueDate));
        o.add("updated_at", date(mCatalogueDate));
        return o;
    }

    /** The subcategories of a category that have products at the store. */
    JsonArray subcategories(JsonObject store, int categoryId, IntPredicate favorite) {
        JsonArray subcategories = new JsonArray();
        for (JsonObject sub : mSubcategories.values()) {
            if (sub.get("category_id").getAsInt() != categoryId) {
                continue;
            }
            JsonArray products = new JsonArray();
            for (JsonObject product : mProducts.values()) {
                if (product.get("subcategory_id").getAsInt() == id(sub) && sells(store, id(product))) {
                    products.add(renderProduct(product, favorite.test(id(product))));
                }
            }
            if (products.size() == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id(sub));
            o.add("name", sub.get("name"));
            o.add("icon", sub.get("icon"));
            o.add("created_at", date(mCatalogueDate));
            o.add("updated_at", date(mCatalogueDate));
            o.add("products", wrap(products));
            subcategories.add(o);
        }
        return subcategories;
    }

    JsonObject renderProduct(JsonObject product, boolean favorited) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(product));
        for (String key : new String[]{"name", "description", "type", "icon"}) {
            o.add(key, product.get(key));
        }
        o.addProperty("is_favorited", favorited);
        JsonArray sizes = new JsonArray();
        for (JsonElement e : array(product, "sizes")) {
            JsonObject size = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("id", id(size));
            s.add("name", size.get("name"));
            s.add("abbreviation", size.get("abbreviation"));
            s.add("plu", plu(size));
            JsonArray addons = new JsonArray();
            for (JsonElement addonId : array(size, "addon_ids")) {
                addons.add(renderAddon(mAddons.get(addonId.getAsInt()), 0));
            }
            s.add("addons", wrap(addons));
            sizes.add(s);
        }
        o.add("sizes", wrap(sizes));
        JsonArray options = new JsonArray();
        for (JsonElement e : array(product, "options")) {
            JsonObject option = e.getAsJsonObject();
            JsonObject op = new JsonObject();
            op.add("name", option.get("name"));
            op.add("order", option.get("order"));
            op.add("is_required", option.get("is_required"));
            JsonArray items = new JsonArray();
            for (JsonElement item : array(option, "items")) {
                items.add(renderOptionItem(item.getAsJsonObject(), false));
            }
            op.add("items", wrap(items));
            options.add(op);
        }
        o.add("options", wrap(options));
        JsonObject media = new JsonObject();
        media.addProperty("id", id(product));
        media.addProperty("url", imageUrl());
        media.addProperty("tag", "primary");
        JsonArray medias = new JsonArray();
        medias.add(media);
        o.add("media", wrap(medias));
        o.add("created_at", date(mCatalogueDate));
        o.add("updated_at", date(mCatalogueDate));
        return o;
    }

    JsonObject renderAddon(JsonObject addon, int quantity) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(addon));
        o.add("name", addon.get("name"));
        o.add("description", addon.get("description"));
        o.add("plu", plu(addon));
        o.addProperty("quantity", quantity);
        return o;
    }

    /** An option item; order lines also carry whether its option is required. */
    JsonObject renderOptionItem(JsonObject item, boolean withRequired) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(item));
        o.add("name", item.get("name"));
        o.add("plu", plu(item));
        if (withRequired) {
            o.add("is_required", item.get("is_required"));
        }
        return o;
    }

    // ---- promos ----

    JsonArray promos(boolean past) {
        LocalDateTime now = LocalDateTime.now(Backend.ZONE);
        JsonArray promos = new JsonArray();
        for (JsonObject promo : mPromos.values()) {
            if (past ? at(promo, "expires_at").isBefore(now) : isActive(promo)) {
                promos.add(renderPromo(promo));
            }
        }
        return promos;
    }

    JsonArray featuredPromos() {
        JsonArray promos = new JsonArray();
        for (JsonObject promo : mPromos.values()) {
            if (isActive(promo) && promo.get("featured").getAsBoolean()) {
                promos.add(renderPromo(promo));
            }
        }
        return promos;
    }

    private boolean isActive(JsonObject promo) {
        LocalDateTime now = LocalDateTime.now(Backend.ZONE);
        return !at(promo, "starts_at").isAfter(now) && !at(promo, "expires_at").isBefore(now);
    }

    private static LocalDateTime at(JsonObject promo, String key) {
        return LocalDateTime.parse(promo.get(key).getAsString(), DATE_TIME);
    }

    JsonObject renderPromo(JsonObject promo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(promo));
        for (String key : new String[]{"name", "excerpt", "description"}) {
            o.add(key, promo.get(key));
        }
        o.add("image", wrap(image()));
        o.add("coupon_code", promo.get("coupon_code"));
        o.add("starts_at", date(promo.get("starts_at").getAsString()));
        o.add("expires_at", date(promo.get("expires_at").getAsString()));
        return o;
    }

    /** The active promo whose coupon code this is (ignoring case and blanks), or null. */
    JsonObject activeCoupon(String code) {
        for (JsonObject promo : mPromos.values()) {
            if (promo.has("coupon_code") && promo.get("coupon_code").getAsString().equalsIgnoreCase(code.trim())
                    && isActive(promo)) {
                return promo;
            }
        }
        return null;
    }

    /** The promo's discount on a gross amount: a percentage, or a fixed amount capped at gross. */
    static BigDecimal discount(JsonObject promo, BigDecimal gross) {
        if (promo.has("percent_off")) {
            return gross.multiply(promo.get("percent_off").getAsBigDecimal())
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        }
        return promo.get("amount_off").getAsBigDecimal().min(gross).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- JSON helpers ----

    String imageUrl() {
        return mBaseUrl + mSeed.get("placeholder_image").getAsString();
    }

    private JsonObject image() {
        JsonObject image = new JsonObject();
        image.addProperty("url", imageUrl());
        image.addProperty("thumbnail_url", imageUrl());
        return image;
    }

    static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** {"data": {"price": ...}} from the entry's price; null (no PLU) for an entry without one. */
    static JsonElement plu(JsonObject entry) {
        if (!entry.has("price")) {
            return JsonNull.INSTANCE;
        }
        JsonObject plu = new JsonObject();
        plu.addProperty("price", entry.get("price").getAsString());
        return wrap(plu);
    }

    /** A PHP-style date object from "yyyy-MM-dd HH:mm:ss". */
    static JsonObject date(String dateTime) {
        JsonObject o = new JsonObject();
        o.addProperty("date", dateTime + ".000000");
        o.addProperty("timezone_type", 3);
        o.addProperty("timezone", Backend.ZONE.getId());
        return o;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean flag(Map<String, String> query, String key) {
        return "1".equals(query.get(key)) || "true".equalsIgnoreCase(query.get(key));
    }

    static Double decimal(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An integer query value; a missing or bad one reads as -1, which matches nothing. */
    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
