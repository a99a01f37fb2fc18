/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.games.GamesServer;

/** Loads a plain placeholder for any image: one solid colour, 96 by 96 pixels. */
public final class ImageManager {
    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }

    private final Context context;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
        GamesServer.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x1e, 0x88, 0xe5));
            listener.onImageLoaded(uri,
                    new BitmapDrawable(context.getResources(), bitmap), true);
        });
    }
}
