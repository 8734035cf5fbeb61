/*
 * Fetches JSON from the site over HTTP and maps it onto the app's model types. Each public reader
 * calls get for the body, parses it with org.json and maps every array element through a Row. A
 * failed request, malformed JSON or a missing required key makes the whole call return null, never
 * a partial list. toLinks also rebuilds chapter lists from JSON the app wrote itself.
 */
package com.solmeto;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BiFunction;

/** Reads the manga site's JSON answers. Every read gives null when it fails. */
public class MangaRepository {
    /**
     * Works like a BiFunction over an array and an index, but may throw JSONException, so one bad
     * row aborts the whole list.
     */
    interface Row<T> {
        T read(JSONArray array, int index) throws JSONException;
    }

    /** The body of a GET, or null on any failure or a status other than OK. */
    public static String get(String link) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // Any status but 200 counts as failure, so an error page is never parsed as data.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole stream one token; an empty body has no token
                // and yields an empty string rather than null.
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static <T> List<T> readList(String link, Row<T> row) {
        try {
            String body = get(link);
            return body == null ? null : toList(new JSONArray(body), row);
        } catch (JSONException e) {
            return null;
        }
    }

    private static <T> List<T> toList(JSONArray array, Row<T> row) throws JSONException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(row.read(array, i));
        return list;
    }

    /**
     * Builds a Row that reads titleKey and "link" from object i; getString throws on a missing
     * key.
     */
    private static <T> Row<T> links(String titleKey, BiFunction<String, String, T> link) {
        return (a, i) -> link.apply(a.getJSONObject(i).getString(titleKey), a.getJSONObject(i).getString("link"));
    }

    public static List<MangaLink> toLinks(JSONArray array) throws JSONException {
        return toList(array, links("title", MangaLink::new));
    }

    public static List<MangaInfo> getMangaList(String link) {
        return readList(link, (a, i) -> {
            JSONObject o = a.getJSONObject(i);
            // link and name are required here; the other three fall back to empty strings.
            return new MangaInfo(o.getString("link"), o.getString("name"), o.optString("thumb"), o.optString("last"), o.optString("duration"));
        });
    }

    public static List<Category> getCategories(String baseLink) {
        // baseLink is joined as is, so it must end with a slash for "categories" to land under it.
        return readList(baseLink + "categories", links("title", Category::new));
    }

    public static ContentInfo getContentInfo(String link) {
        String body = get(link);
        if (body == null) return null;
        try {
            JSONObject page = new JSONObject(body);
            return new ContentInfo(page, toLinks(page.getJSONArray("chapters")));
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<String> getPages(String chapterLink) {
        // Each element must be a string, a page image URL; any other element makes the list null.
        return readList(chapterLink, JSONArray::getString);
    }

    public static List<MangaLink> search(String baseLink, String text) {
        // Search results carry the title under "name", unlike the other lists. Uri.encode turns "a
        // b" into "a%20b" before it joins the query.
        return readList(baseLink + "search?q=" + Uri.encode(text), links("name", MangaLink::new));
    }
}
