/*
 * Generic error-capable view that receives a finished list of items.
 */
package com.dalvevik.android.views;

import java.util.ArrayList;

public interface CommonListView<T> extends BaseView {

    void onFinishedLoading(ArrayList<T> items);

}
