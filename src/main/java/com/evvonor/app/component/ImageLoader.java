package com.evvonor.app.component;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

    /**
     * Loads a URL, file or resource id into the view.
     */
    public static void load(Context context, Object url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * Loads a local avatar file, cropped to a circle.
     */
    public static void loadFace(Context context, File file, ImageView iv) {
        Glide.with(context).load(file).apply(RequestOptions.circleCropTransform()).into(iv);
    }
}
