/*
 * Builds the City list from a JSON object's "data" array, one City per element, in array order.
 */
package com.dalvevik.android.sdk.model.base;

import android.support.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

@Keep
public class Cities {
    public ArrayList<City> cityArrayList;

    /**
     * A missing "data" key makes get return null, and the chained call then throws.
     */
    public Cities(JsonObject jsonObject) {
        JsonArray json = jsonObject.get("data").getAsJsonArray();
        cityArrayList = new ArrayList<>();
        for (int i = 0; i < json.size(); i++) {
            cityArrayList.add(new City(json.get(i).getAsJsonObject()));
        }
    }
}
