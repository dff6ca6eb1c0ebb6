/*
 * Adds nothing to BaseView, so only the error callback applies.
 */
package com.dalvevik.android.views;

public interface FavoriteOnProductDetailView extends BaseView {

}
