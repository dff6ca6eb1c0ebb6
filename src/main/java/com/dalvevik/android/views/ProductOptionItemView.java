package com.dalvevik.android.views;

import java.io.Serializable;

/**
 * Serializable so it can be passed through a Bundle. Reports an option toggled within a group.
 */
public interface ProductOptionItemView extends Serializable {
    void onClickOptionItem(String groupName, int subPosition, String name, boolean isChecked);
}
