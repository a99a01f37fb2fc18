/*
 * Runs when ImageManager delivers the player's icon. It converts the drawable to a bitmap and
 * writes it as a PNG, named from the player id, into app-private storage. If external storage is
 * mounted and writing is permitted, it copies that file to the app's external files directory. It
 * then sends a Unity message carrying the player id, display name and saved file name as
 * '|'-joined fields. When no drawable arrives, the same message is sent with an empty file name.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

// Once the player's icon image is loaded, saves it as a PNG in the app's
// private storage (and copies it to external storage where permitted), then
// reports the player's fields together with the saved file name.
class PlayerIconLoader implements ImageManager.OnImageLoadedListener {
    final GpgsManager owner;

    /**
     * With a null player the callback sends nothing at all.
     */
    private Player player = null;

    public PlayerIconLoader(GpgsManager owner, Player player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onImageLoaded(Uri imageUri, Drawable imageDrawable,
            boolean isRequestedDrawable) {
        String imgUri = "";
        if (this.player != null) {
            if (imageDrawable != null) {
                // If conversion gives a null bitmap, no message is sent, unlike the null-drawable
                // case.
                Bitmap imageBitmap = LogUtil.toBitmap(imageDrawable);
                if (imageBitmap != null) {
                    try {
                        String fileName = "NP_FB_PI_"
                                + player.getPlayerId() + ".png";

                        // MODE_PRIVATE replaces any earlier file with the same name, so each load
                        // overwrites this player's previous icon.
                        FileOutputStream fos = owner.activity
                                .openFileOutput(fileName,
                                        Activity.MODE_PRIVATE);

                        if (fos != null) {

                            boolean success;
                            try {
                                // PNG is lossless, so the quality value 100 has no effect on the
                                // output.
                                success = imageBitmap.compress(
                                        Bitmap.CompressFormat.PNG, 100, fos);
                            } finally {
                                // The stream is closed in finally, so it is released even when
                                // compress throws.
                                fos.close();
                            }

                            if (success) {
                                // Only the bare file name is reported, and only after a successful
                                // compress.
                                imgUri = fileName;

                                // copy to external storage
                                File out = null;
                                // The copy needs both the write permission and a mounted external
                                // state; otherwise only the private file exists.
                                if (PluginUtil
                                        .hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        && Environment.MEDIA_MOUNTED
                                                .equals(Environment
                                                        .getExternalStorageState())) {
                                    out = new File(owner.activity
                                            .getExternalFilesDir(null),
                                            fileName);
                                    File in = owner.activity
                                            .getFileStreamPath(fileName);
                                    // try-with-resources closes both streams. The copy runs in 1
                                    // KB chunks until read returns -1 at end of file.
                                    try (FileInputStream fis = new FileInputStream(
                                            in);
                                            FileOutputStream fos2 = new FileOutputStream(
                                            out)) {
                                        byte[] buffer = new byte[1024];
                                        int length;
                                        while ((length = fis.read(buffer)) > 0) {
                                            fos2.write(buffer, 0, length);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any failure clears the reported name, including one in the external copy
                        // after the private PNG was written, so Unity then receives an empty file
                        // name.
                        imgUri = "";
                        e.printStackTrace();
                    } finally {
                        // Sent from finally, so Unity gets a report whether or not saving worked.
                        // There are 15 fields: player id first, display name sixth and file name
                        // last.
                        LogUtil.sendUnityMessage(
                                "d",
                                LogUtil.joinFields(
                                        "|",
                                        player.getPlayerId(),
                                        "", "", "", "",
                                        player.getDisplayName(), "", "",
                                        "", "", "", "", "", "", imgUri));
                    }
                }
            } else {
                // Same 15-field layout, with the file-name field left empty.
                LogUtil.sendUnityMessage(
                        "d",
                        LogUtil.joinFields("|", player.getPlayerId(), "",
                                "", "", "", player.getDisplayName(), "", "",
                                "", "", "", "", "", "", ""));
            }
        }
    }
}
