/*
 * RecyclerView adapter that makes one full-width, 100 dp tall ImageView per row and, on each bind,
 * decodes that row's asset synchronously through loadAsset, which MainActivity also calls to place
 * the picked sticker. setData swaps the path list without any notify call, so the RecyclerView
 * sees a new list only once the caller notifies it or sets the adapter again.
 * RecyclerTouchListener sits beside the adapter and turns touches on the list into ClickListener
 * callbacks carrying the adapter position.
 */
package world.sanaya.darshan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Shows the image read from assets at each of the given paths. */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setData; setData keeps the caller's list itself, so
     * later changes to that list show through.
     */
    private ArrayList<String> data = new ArrayList<>();

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    /** The image at an asset path, or null when it can't be read. */
    public static Bitmap loadAsset(Context context, String path) {
        // A missing asset makes open throw IOException, giving null below; decodeStream also
        // returns null for data it cannot decode, so callers get null either way.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 100 dp in pixels: at density 3.0 each row is 300 px tall.
        int height = (int) (100 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    /**
     * Decodes the asset again on every bind; no bitmap is cached between binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(loadAsset(context, data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /** Reports a tap on an item as onClick and a long press as onLongClick. */
    public static class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returning true makes onTouchEvent return true on a tap's ACTION_UP,
            // which onInterceptTouchEvent turns into onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is looked up at the press point; a long press over a gap gives no
                    // callback.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // getChildAdapterPosition can be NO_POSITION (-1) for a row being removed;
                        // it is passed on unchanged.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The && means the detector sees only events that land on a row, so a gesture that
            // starts in a gap is never tracked.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView keeps scrolling and its rows still receive the
            // touch.
            return false;
        }
    }
}
