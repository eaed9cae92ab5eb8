/*
 * Editor screen: the sticker button starts StickerActivity for a result, and onActivityResult
 * turns the returned set number and position into an asset path from StickerActivity's static
 * lists, then adds that image to the canvas FrameLayout. The save button renders the same
 * FrameLayout into a PNG in MyCreationActivity's folder. Both paths read the canvas field set in
 * onCreate, so onCreate must run first.
 */
package world.sanaya.darshan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import world.sanaya.darshan.R;
import world.sanaya.darshan.adapter.StickerAdapter;

/** Editor: places the stickers picked in StickerActivity and saves the canvas for My Creation. */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the placed stickers as children; its child count sets where the next sticker goes.
     */
    private FrameLayout canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        canvas = findViewById(R.id.canvas);
        findViewById(R.id.btnSticker).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only btnSticker and btnSave are registered with this listener, so every other click here
        // is btnSave.
        if (view.getId() == R.id.btnSticker) {
            // Request code 1 is never checked on return; every OK result is handled as a sticker
            // pick.
            startActivityForResult(new Intent(this, StickerActivity.class), 1);
        } else {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can arrive with null data, so this return must come before any
        // getIntExtra.
        if (resultCode != RESULT_OK) {
            return;
        }
        int type = data.getIntExtra("StickerType", 1);
        // Types 2, 5 and 6 pick their own lists; any other value, including the default 1, falls
        // to arrayListSticker1.
        ArrayList<String> list = type == 2 ? StickerActivity.arrayListSticker2 : type == 5 ? StickerActivity.arrayListSticker5
                : type == 6 ? StickerActivity.arrayListSticker6 : StickerActivity.arrayListSticker1;
        ImageView sticker = new ImageView(this);
        // "id" is a position in the chosen list, and list.get throws if it is out of range; an
        // unreadable asset gives null and so an empty ImageView.
        sticker.setImageBitmap(StickerAdapter.loadAsset(this, list.get(data.getIntExtra("id", 0))));
        // 100 dp in pixels: at density 2.0 this is 200 px square.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Each sticker goes half a sticker further, so none hides the one before.
        params.leftMargin = params.topMargin = canvas.getChildCount() * size / 2;
        // Worked example: with size 200 and two stickers already placed, the new one sits at
        // 400,400 px.
        canvas.addView(sticker, params);
    }

    private void save() {
        try {
            // createBitmap throws IllegalArgumentException when the canvas has zero width or
            // height, which lands in the catch below.
            Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.draw(new Canvas(bitmap));
            File folder = MyCreationActivity.folder(this);
            // The result of mkdirs is ignored; if a plain file holds this path, createTempFile
            // throws IOException and the save reports failure.
            folder.mkdirs();
            // createTempFile picks a fresh name each time, so every save adds a file rather than
            // overwriting one.
            File file = File.createTempFile("creation_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 is ignored; try-with-resources closes
                // the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(this, "Saved to My Creation", Toast.LENGTH_SHORT).show();
        } catch (IOException | IllegalArgumentException e) {
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
        }
    }
}
