/*
 * Root view contract with a single error callback, whose title may be null.
 */
package com.dalvevik.android.views;

import android.support.annotation.Nullable;

public interface BaseView {

    void onError(@Nullable String title, String message);

}
