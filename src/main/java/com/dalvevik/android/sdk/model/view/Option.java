package com.dalvevik.android.sdk.model.view;

import java.io.Serializable;

/**
 * One choice of an option dialog: the text shown and the id handed back when it is picked.
 * Serializable because option lists travel in fragment arguments.
 */
public class Option implements Serializable {
    private String mOptionName;
    private int mId;

    public Option(String optionName, int id) {
        mOptionName = optionName;
        mId = id;
    }

    public String getOptionName() {
        return mOptionName;
    }

    public int getId() {
        return mId;
    }
}
