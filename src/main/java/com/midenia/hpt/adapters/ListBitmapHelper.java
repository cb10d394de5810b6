package com.midenia.hpt.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes drawable thumbnails off the main thread, scaled down to about the column width, and
 * keeps them in a memory cache shared by all grids.
 */
public class ListBitmapHelper {
    private static ListBitmapHelper instance;

    private final Resources resources;
    private final int width;
    private final LruCache<Integer, Bitmap> cache;

    /**
     * The width of the first call is kept for the app's lifetime.
     */
    public static synchronized ListBitmapHelper getInstance(Context context, int width) {
        if (instance == null) {
            instance = new ListBitmapHelper(context.getApplicationContext().getResources(), width);
        }
        return instance;
    }

    private ListBitmapHelper(Resources resources, int width) {
        this.resources = resources;
        this.width = width;
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Shows the drawable resId in imageView; 0 (no such drawable) clears it. A recycled view shows
     * only the bitmap of its last request.
     */
    public void loadBitmap(int resId, ImageView imageView) {
        imageView.setTag(resId);
        Bitmap cached = resId == 0 ? null : cache.get(resId);
        imageView.setImageBitmap(cached);
        if (resId != 0 && cached == null) {
            new DecodeTask(this, imageView, resId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private Bitmap decode(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        // The largest power of two that keeps the bitmap at least as wide as the column.
        int sampleSize = 1;
        while (width > 0 && options.outWidth / (sampleSize * 2) >= width) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static class DecodeTask extends AsyncTask<Void, Void, Bitmap> {
        private final ListBitmapHelper helper;
        private final WeakReference<ImageView> imageViewReference;
        private final int resId;

        DecodeTask(ListBitmapHelper helper, ImageView imageView, int resId) {
            this.helper = helper;
            this.imageViewReference = new WeakReference<>(imageView);
            this.resId = resId;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return helper.decode(resId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            helper.cache.put(resId, bitmap);
            ImageView imageView = imageViewReference.get();
            if (imageView != null && Integer.valueOf(resId).equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
