/*
 * Immutable category holding only the title that a tab shows.
 */
package com.torvolia.cartoons.fast.entity;

/**
 * 分类
 */
public class TypeModel {
    private final String title;

    public TypeModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
