// Stand-in for the drjacky image picker (not served here): with no gallery on this machine it
// picks one plain image, a square of one colour no larger than extra.max_width by extra.max_height,
// saves it as a PNG in the cache folder and returns its Uri as the result's data.
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = getIntent().getIntExtra("extra.max_width", 200);
        int height = getIntent().getIntExtra("extra.max_height", 200);
        int side = Math.max(1, Math.min(width > 0 ? width : 200, height > 0 ? height : 200));
        Bitmap image = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(0x3b, 0x82, 0xf6));
        File file = new File(getCacheDir(), "picked-" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
