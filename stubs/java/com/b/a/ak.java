// Stand-in for the image loader's shrunk Picasso and RequestCreator: hand on to Picasso 2.5.2.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) { this.picasso = picasso; }

    public static ak a(Context context) { return new ak(Picasso.with(context)); }

    public Request a(String url) { return new Request(picasso.load(url)); }

    public static class Request {
        private final RequestCreator request;

        Request(RequestCreator request) { this.request = request; }

        public Request a(int placeholder) {
            request.placeholder(placeholder);
            return this;
        }

        public Request a() {
            request.fit();
            return this;
        }

        public Request c() {
            request.centerCrop();
            return this;
        }

        public void a(ImageView view) { request.into(view); }
    }
}
