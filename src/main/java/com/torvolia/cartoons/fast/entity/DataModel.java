/*
 * Immutable article holding a title, an image address and content. It is Serializable so it can
 * ride in an intent extra, which the tests read back under the key "Model".
 */
package com.torvolia.cartoons.fast.entity;

import java.io.Serializable;

/**
 * 文章
 */
public class DataModel implements Serializable {
    private final String title;
    private final String image;
    private final String content;

    public DataModel(String title, String image, String content) {
        this.title = title;
        this.image = image;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
