/*
 * Sticker picker that shows image asset paths in a three-column grid, grouped into categories
 * selected by tab views. setupRecyclerView builds the path lists and starts on category 1; each
 * tab swaps the adapter's list and sets stickerType to match. A tap sends back the grid position
 * and stickerType as the activity result and closes the screen, so the receiver must map that pair
 * back to a path. A banner loads on every creation, while the interstitial is shown only when
 * Constant.showStickerInterstitial is set, which is then cleared.
 */
package world.sanaya.darshan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdLoaded;

import java.util.ArrayList;

import world.sanaya.darshan.R;
import world.sanaya.darshan.adapter.StickerAdapter;
import world.sanaya.darshan.ads.manager.Constant;

public class StickerActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so the lists outlive this activity instance; a returned position is an index into
     * the list matching the returned StickerType.
     */
    public static ArrayList<String> arrayListSticker1, arrayListSticker3, arrayListSticker4, arrayListSticker2;
    public static ArrayList<String> arrayListSticker5;
    public static ArrayList<String> arrayListSticker6;
    private LinearLayout llyOne, llyTwo, llmans, llysunglass;
    private RecyclerView recyclerView;
    private StickerAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private boolean isSelect;
    /**
     * Takes values 1, 2, 5 or 6, each naming the arrayListSticker list currently shown.
     */
    private int stickerType;


    private Interstitial interstitial;

    private void initBannerAdMob() {
    }

    /**
     * 50 paths: clipart_1 to clipart_25 at indexes 0 to 24, then s1_1 to s1_25, so index 25 is
     * sticker_1/s1_1.png.
     */
    private void loadSticker1() {
        arrayListSticker1 = new ArrayList<>();

        for (int i = 0; i < 25; i++) {
            arrayListSticker1.add("sticker_1/clipart_" + (i + 1) + ".png");
        }
        for (int n = 0; n < 25; n++) {
            arrayListSticker1.add("sticker_1/s1_" + (n + 1) + ".png");
        }

    }

    /**
     * 65 paths: hello_1 to 20 at indexes 0 to 19, s2_1 to 25 at 20 to 44, s5_1 to 20 at 45 to 64;
     * index 45 is sticker_2/s5_1.png.
     */
    private void loadSticker2() {
        arrayListSticker2 = new ArrayList<>();

        for (int i = 0; i < 20; i++) {

            arrayListSticker2.add("sticker_2/hello_" + (i + 1) + ".png");
        }

        for (int h = 0; h < 25; h++) {

            arrayListSticker2.add("sticker_2/s2_" + (h + 1) + ".png");
        }
        for (int h = 0; h < 20; h++) {

            arrayListSticker2.add("sticker_2/s5_" + (h + 1) + ".png");
        }
    }

    private void loadSticker3() {
        arrayListSticker3 = new ArrayList<>();

        // 41 paths, where index j maps to "img (j+1).png".
        for (int j = 0; j < 41; j++) {
            arrayListSticker3.add("sticker_3/img (" + (j + 1) + ").png");

        }

    }

    private void loadSticker4() {
        arrayListSticker4 = new ArrayList<>();

        for (int j = 0; j < 30; j++) {
            arrayListSticker4.add("sticker_4/img (" + (j + 1) + ").png");

        }

    }


    private void loadSticker5() {

        arrayListSticker5 = new ArrayList<>();
        // 16 paths; index 0 is sticker_5/img (1).png.
        for (int j = 0; j < 16; j++) {
            arrayListSticker5.add("sticker_5/img (" + (j + 1) + ").png");

        }

    }

    private void loadSticker6() {

        arrayListSticker6 = new ArrayList<>();
        // 13 paths; index 12 is sticker_6/img (13).png.
        for (int j = 0; j < 13; j++) {
            arrayListSticker6.add("sticker_6/img (" + (j + 1) + ").png");

        }

    }


    private void setupRecyclerView() {

        // The lists are rebuilt each time, replacing any from an earlier instance.
        loadSticker1();
        loadSticker2();
        loadSticker5();
        loadSticker6();
        stickerType = 1;


        mAdapter = new StickerAdapter(this);
        mAdapter.setData(arrayListSticker1);


        recyclerView = findViewById(R.id.recyclerView);
        // three-column grid layout manager
        mLayoutManager = new GridLayoutManager(StickerActivity.this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(new StickerAdapter.RecyclerTouchListener(this, recyclerView, new StickerAdapter.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                // return the chosen sticker to the caller
                isSelect = true;

                Intent intent = new Intent();
                // The position is relative to the list shown at the time of the tap, which is why
                // StickerType travels with it.
                intent.putExtra("id", position);
                intent.putExtra("StickerType", stickerType);
                setResult(Activity.RESULT_OK, intent);
                // Finishing hands the RESULT_OK intent to the activity that started this one for a
                // result.
                StickerActivity.this.finish();

            }

            @Override
            public void onLongClick(View view, int position) {
            }


        }));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Each tab sets the type and list together, then notifyDataSetChanged redraws the grid with
     * the new paths.
     */
    @Override
    public void onClick(View view) {
        if (view == llyOne) {
            stickerType = 1;
            mAdapter.setData(arrayListSticker1);
            mAdapter.notifyDataSetChanged();
        } else if (view == llyTwo) {
            stickerType = 2;
            mAdapter.setData(arrayListSticker2);
            mAdapter.notifyDataSetChanged();
        }

        else if (view == llmans) {
            stickerType = 5;
            mAdapter.setData(arrayListSticker5);
            mAdapter.notifyDataSetChanged();
        }
        else if (view == llysunglass) {
            stickerType = 6;
            mAdapter.setData(arrayListSticker6);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ((BannerView) findViewById(R.id.banner)).loadAd(new BannerAdRequest());
        if (Constant.showStickerInterstitial) {
            interstitial = new Interstitial(this, Constant.appnextAdUnit);
            interstitial.loadAd();
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {

                    interstitial.showAd();
                }
            });
            // Cleared after use, so later openings skip the interstitial until other code sets the
            // flag again.
            Constant.showStickerInterstitial = false;
        }

        llyOne = findViewById(R.id.llyOne);
        llyTwo = findViewById(R.id.llyTwo);
        llmans = findViewById(R.id.llmans);
        llysunglass = findViewById(R.id.llysunglass);

        llyOne.setOnClickListener(this);
        llyTwo.setOnClickListener(this);
        llmans.setOnClickListener(this);
        llysunglass.setOnClickListener(this);



        // Runs after the tab listeners are set, and creates mAdapter, which onClick needs.
        setupRecyclerView();
        initBannerAdMob();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BannerView) findViewById(R.id.banner)).destroy();
        // The interstitial exists only when the flag was set during onCreate, so it may be null
        // here.
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

}
