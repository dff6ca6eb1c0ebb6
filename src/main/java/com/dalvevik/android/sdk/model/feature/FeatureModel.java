/*
 * Unchanging description of one feature: an id, header and content text, plus image and background
 * ints whose meaning is set by callers.
 */
package com.dalvevik.android.sdk.model.feature;

import java.io.Serializable;

public class FeatureModel implements Serializable {
    private String header;
    private int id;
    private int image;
    private String content;
    private int background;

    /**
     * Fields are set only here, and there are no setters, so a FeatureModel never changes after it
     * is built.
     */
    public FeatureModel(int id, String header, int image, String content, int background) {
        this.id = id;
        this.header = header;
        this.image = image;
        this.content = content;
        this.background = background;
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public int getBackground() {
        return background;
    }
}
