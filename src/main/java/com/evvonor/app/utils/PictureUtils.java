package com.evvonor.app.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes a photo or picks one from the gallery through the activity's result registry and hands
 * the picture on as a local file path.
 */
public class PictureUtils {

    private static final AtomicInteger nextKey = new AtomicInteger();

    public interface PictureSelectorCallBackListener {
        void onOpenCameraResult(String picPath);

        void onOpenGalleryResult(String picPath);
    }

    public static void openCamera(ComponentActivity activity, PictureSelectorCallBackListener listener) {
        ActivityResultLauncher<Void>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("camera#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    launcher[0].unregister();
                    if (bitmap == null) {
                        return;
                    }
                    File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        listener.onOpenCameraResult(file.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
        launcher[0].launch(null);
    }

    /**
     * The picked picture is copied into the cache folder under its own file name.
     */
    public static void openGallery(ComponentActivity activity, boolean multiple, PictureSelectorCallBackListener listener) {
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("gallery#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    if (uri == null) {
                        return;
                    }
                    File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        listener.onOpenGalleryResult(file.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
        launcher[0].launch("image/*");
    }
}
