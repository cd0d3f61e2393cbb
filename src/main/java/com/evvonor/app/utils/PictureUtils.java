/*
 * Both methods go through ActivityResultUtil.launchOnce, so each call registers its own one-shot
 * request on the given activity. The camera path receives a preview bitmap and saves it as a JPEG
 * in the cache folder. The gallery path receives a content URI and copies its bytes into the cache
 * folder. Listeners hear only of a saved file's path: a cancelled pick (null result) or an
 * IOException produces no callback.
 */
package com.evvonor.app.utils;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery through the activity's result registry and hands
 * the picture on as a local file path.
 */
public class PictureUtils {

    public interface PictureSelectorCallBackListener {
        void onOpenCameraResult(String picPath);

        void onOpenGalleryResult(String picPath);
    }

    public static void openCamera(ComponentActivity activity, PictureSelectorCallBackListener listener) {
        ActivityResultUtil.launchOnce(activity, new ActivityResultContracts.TakePicturePreview(), null, bitmap -> {
            if (bitmap == null) {
                return;
            }
            // The millisecond timestamp in the name, camera_<millis>.jpg, keeps successive photos
            // from overwriting each other.
            File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 90 on JPEG's 0–100 scale; the listener runs only after compress has
                // written into the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                listener.onOpenCameraResult(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The picked picture is copied into the cache folder under its own file name.
     */
    public static void openGallery(ComponentActivity activity, boolean multiple, PictureSelectorCallBackListener listener) {
        ActivityResultUtil.launchOnce(activity, new ActivityResultContracts.GetContent(), "image/*", uri -> {
            if (uri == null) {
                return;
            }
            File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream; the path is passed
                // on only after the whole copy has succeeded.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                listener.onOpenGalleryResult(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
