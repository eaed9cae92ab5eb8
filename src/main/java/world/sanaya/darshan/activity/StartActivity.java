/*
 * Home screen that sends the user to sticker creation, the saved gallery or store pages, and shows
 * ads on top of it. onCreate inflates the layout and wires the buttons, which also starts the
 * rectangle banner load into mainLayoutTop. It then sets the toolbar and builds the navigation
 * drawer, and loads an Appnext interstitial that shows as soon as it arrives. Banner callbacks
 * switch between the status label and the ad container through setLabel. Back never leaves
 * directly: it opens a confirmation dialog, and only its YES button finishes the activity.
 */
package world.sanaya.darshan.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import world.sanaya.darshan.R;
import world.sanaya.darshan.ads.manager.Constant;

public class StartActivity extends AppCompatActivity implements View.OnClickListener, AdListener {

    /**
     * Holds the rectangle banner; setLabel keeps it visible only while the status text is empty.
     */
    private LinearLayout mainLayoutTop;
    private AdView rectangleAdView;
    /**
     * Shows loading or error text in place of the banner; it is always the opposite visibility of
     * mainLayoutTop.
     */
    private TextView nativeAdStatus;
    private Button llyStart, llyGallery, btnMore;
    NavigationView navigationView;
    private View header;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    private Interstitial interstitial;

    /**
     * Must run after setContentView, because every view here comes from findViewById and
     * loadAdView needs mainLayoutTop and nativeAdStatus already assigned.
     */
    private void initComponents() {

        llyStart = findViewById(R.id.llyStart);
        llyStart.setOnClickListener(this);

        llyGallery = findViewById(R.id.llyGallery);
        llyGallery.setOnClickListener(this);


        btnMore = findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);

        mainLayoutTop = findViewById(R.id.mainLayoutTop);
        nativeAdStatus = findViewById(R.id.native_ad_status);
        loadAdView();

    }

    /**
     * Destroys any earlier ad view before creating a new one, then shows the loading label so the
     * container stays hidden until onAdLoaded clears it.
     */
    private void loadAdView() {
        if (rectangleAdView != null) {
            rectangleAdView.destroy();
            rectangleAdView = null;
        }
        setLabel(getString(R.string.loading_status));

        rectangleAdView = new AdView(this, Constant.rectangle, AdSize.RECTANGLE_HEIGHT_250);

        mainLayoutTop.addView(rectangleAdView);
        // The listener is this activity, so onError and onAdLoaded below drive the label for this
        // view.
        rectangleAdView.setAdListener(this);
        rectangleAdView.loadAd();

    }

    /**
     * An empty string means the ad is ready: container shown, label hidden. Any other text hides
     * the ad area, for example "Ad failed to load: X" leaves only that message visible.
     */
    private void setLabel(String status) {
        nativeAdStatus.setText(status);
        if (status.isEmpty()) {
            mainLayoutTop.setVisibility(View.VISIBLE);
            nativeAdStatus.setVisibility(View.GONE);
        } else {
            mainLayoutTop.setVisibility(View.GONE);
            nativeAdStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The identity check ignores callbacks from any ad object other than the current rectangle
        // view.
        if (ad == rectangleAdView) {
            setLabel("Ad failed to load: " + adError.getErrorMessage());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == rectangleAdView) {
            setLabel("");
        }
    }

    /**
     * Relies on toolbar already being assigned in onCreate, since the drawer toggle is bound to
     * it.
     */
    public void initNavigationDrawer() {
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                // Cases that return true leave the drawer open; only home and share break out of
                // the switch to reach closeDrawers, and unknown ids also return without closing.
                switch (item.getItemId()) {
                    // menu item click open activity
                    case R.id.home:

                        break;

                    case R.id.about:
                        intent = new Intent(StartActivity.this, AboutActivity.class);
                        startActivity(intent);
                        return true;

                    case R.id.pri:
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.privacy));
                        startActivity(intent);

                        return true;

                    case R.id.more:
                        // Tries APP_MORE first and falls back to APP_MORE_SINGLE only when no
                        // installed activity can handle the first URI.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE)));
                            return true;
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE_SINGLE)));
                            return true;
                        }


                    case R.id.share:
                        try {
                            String shareText = "\n" + "Let me recommend you this application" + "\n\n" + Constant.APP_SHARE + "\n\n";


                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            sendIntent.setType("text/plain");
                            // The chooser lets the user pick any app that accepts plain-text
                            // ACTION_SEND; any exception while starting it is dropped.
                            startActivity(Intent.createChooser(sendIntent, "choose one"));
                        } catch (Exception e) {
                        }
                        break;

                    default:
                        return true;
                }

                drawerLayout.closeDrawers();

                return true;
            }
        });

        header = navigationView.getHeaderView(0);

        drawerLayout = findViewById(R.id.drawer);
        // The toggle links the drawer to the toolbar's navigation button, and syncState sets that
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();


    }

    /**
     * super is never called, so back never closes the screen by itself.
     */
    @Override
    public void onBackPressed() {
        open();
    }

    /**
     * Compares the clicked view by identity with the stored buttons; btnMore uses the same two-URI
     * fallback as the drawer's more item.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (view == llyStart) {
            intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (view == llyGallery) {
            intent = new Intent(StartActivity.this, MyCreationActivity.class);
            startActivity(intent);
        } else if (view == btnMore) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE_SINGLE)));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appnext must be initialised before the Interstitial below is created.
        Appnext.init(this);
        setContentView(R.layout.testmani);

        initComponents();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initNavigationDrawer();


        interstitial = new Interstitial(this, Constant.appnextAdUnit);
        interstitial.loadAd();
        // The interstitial is shown the moment it loads, on every creation of this activity.
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {

                interstitial.showAd();
            }
        });
    }

    /**
     * Releases both ad objects before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        rectangleAdView.destroy();
        interstitial.destroy();
        super.onDestroy();
    }


    /**
     * YES finishes this activity; NO only dismisses the dialog and leaves the screen as it was.
     */
    public void open() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setMessage("Are you sure, You want to exit from App.");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
}
