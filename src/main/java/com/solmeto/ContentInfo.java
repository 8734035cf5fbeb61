/*
 * Wraps a manga's detail-page JSON together with its parsed chapter list.
 * MangaRepository.getContentInfo is what builds it.
 */
package com.solmeto;

import org.json.JSONObject;

import java.util.List;

public class ContentInfo {
    /**
     * Fields are read lazily: each getter calls optString, which gives an empty string when the
     * key is absent.
     */
    private final JSONObject page;
    private final List<MangaLink> chapters;

    /**
     * Package-private, so only code in com.solmeto can build one.
     */
    ContentInfo(JSONObject page, List<MangaLink> chapters) {
        this.page = page;
        this.chapters = chapters;
    }

    public String getName() { return page.optString("name"); }

    public String getOtherName() { return page.optString("otherName"); }

    public String getAuthor() { return page.optString("author"); }

    public String getCover() { return page.optString("cover"); }

    public String getLastEp() { return page.optString("lastEp"); }

    public String getStatus() { return page.optString("status"); }

    public String getDescription() { return page.optString("description"); }

    public List<MangaLink> getChapters() { return chapters; }
}
