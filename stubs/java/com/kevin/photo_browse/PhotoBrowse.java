// Stand-in for PhotoBrowse (com.kevin.photo_browse): only the members this app calls.
package com.kevin.photo_browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Builder that opens PhotoBrowseActivity on one picture URL with a title. */
public class PhotoBrowse {

    private final Context context;
    private ShowType showType = ShowType.SINGLE_URL;
    private String title;
    private String url;

    private PhotoBrowse(Context context) {
        this.context = context;
    }

    public static PhotoBrowse with(Context context) {
        return new PhotoBrowse(context);
    }

    public PhotoBrowse showType(ShowType showType) {
        this.showType = showType;
        return this;
    }

    public PhotoBrowse title(String title) {
        this.title = title;
        return this;
    }

    public PhotoBrowse url(String url) {
        this.url = url;
        return this;
    }

    public void show() {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(PhotoBrowseActivity.EXTRA_TITLE, title);
        intent.putExtra(PhotoBrowseActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
