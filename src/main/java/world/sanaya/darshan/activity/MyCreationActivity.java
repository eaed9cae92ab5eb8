/*
 * Lists the files ending in .png in the creations folder under the app's private files directory
 * and adds one ImageView per file to the creations LinearLayout, decoding each file in full inside
 * onCreate. MainActivity writes into the same folder through folder(), so both screens agree on
 * the path.
 */
package world.sanaya.darshan.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import world.sanaya.darshan.R;

/** Shows each PNG that the editor saved, as its image. */
public class MyCreationActivity extends Activity {

    /** The folder that MainActivity saves creations into. */
    public static File folder(Context context) {
        return new File(context.getFilesDir(), "creations");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        LinearLayout creations = findViewById(R.id.creations);
        File[] files = folder(this).listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles gives null when the folder does not exist yet, as before the first save, or is
        // not a directory; the list then stays empty.
        if (files == null) {
            return;
        }
        // Files are shown in whatever order listFiles returns, not sorted by name or date.
        for (File file : files) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // decodeFile returns null for a file it cannot decode, which leaves that ImageView
            // blank.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            creations.addView(image);
        }
    }
}
