/*
 * Declares fetching featured promos and a paged list of promos filtered by slug, each emitted as
 * an ArrayList.
 */
package com.dalvevik.android.sdk.repository;

import com.dalvevik.android.sdk.model.promos.Promo;

import java.util.ArrayList;

import rx.Observable;

public interface PromosRepository {
    Observable<ArrayList<Promo>> getAllFeaturedPromos();
    Observable<ArrayList<Promo>> getAllPromos(String slug, int page);
}
