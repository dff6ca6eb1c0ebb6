package com.dalvevik.android.views;

import java.io.Serializable;

/**
 * Serializable so it can be passed through a Bundle. Receives the chosen option's id.
 */
public interface MyOptionDialogView extends Serializable {
    void onClickMyOption(int optionId);
}
