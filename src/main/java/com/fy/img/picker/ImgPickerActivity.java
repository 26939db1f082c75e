package com.fy.img.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fy.bean.ImageFolder;
import com.fy.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invisible picker screen: opens the system image chooser, copies the chosen images into the
 * cache dir (callers need file paths) and returns them as the extra "ImageFolder".
 */
public class ImgPickerActivity extends Activity {
    static final String MAX_COUNT = "max_count";
    static final String ALREADY_SELECT = "Already_SELECT";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the chooser request is already out, so it is not sent again; its
        // answer still arrives in onActivityResult.
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_COUNT, 1) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (Exception e) {
            // When no app can handle the request the screen just closes; no result is set, so the
            // caller sees RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(() -> {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // Multi-select answers come as ClipData, and single picks as the data URI.
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
            int max = getIntent().getIntExtra(MAX_COUNT, 1);
            List<ImageItem> items = new ArrayList<>();
            File dir = new File(getCacheDir(), "picker");
            dir.mkdirs();
            for (Uri uri : uris) {
                // Only successful copies count toward max: with max 3 and five URIs where the
                // second fails, URIs 1, 3 and 4 are kept.
                if (items.size() >= max) break;
                // nanoTime keeps file names distinct between images; each copy gets a .jpg name
                // whatever its real format.
                File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    items.add(new ImageItem(file.getPath()));
                } catch (Exception ignored) {
                }
            }
            // The result is set and the screen finished on the UI thread, after all copies are
            // done.
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putExtra("ImageFolder", new ImageFolder(items)));
                finish();
            });
        }).start();
    }
}
