/*
 * Marks a MangaLink as a genre, so genre lists and bundles keep their own type.
 */
package com.solmeto;

public class Category extends MangaLink {
    public Category(String title, String link) {
        super(title, link);
    }
}
