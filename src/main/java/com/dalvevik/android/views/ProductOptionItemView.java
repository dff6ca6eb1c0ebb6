package com.dalvevik.android.views;

import java.io.Serializable;

/**
 * Serializable so it can be passed through a Bundle. Reports an item picked within an option.
 */
public interface ProductOptionItemView extends Serializable {
    void onClickOptionItem(String optionName, int optionItemId, String optionItemName, boolean isRequired);
}
