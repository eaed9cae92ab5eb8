/*
 * Robolectric tests that start StartActivity with the package's launch intent and drive the app
 * through its views: clicks, drawer menu actions, back presses and idled looper time. Each test
 * gets a new home screen from the field initialisers. Started activities are not launched for the
 * test, so open() builds each one by hand from the recorded intent, and returnResult hands a
 * picker's result back to the editor. NATIVE graphics mode makes bitmaps really drawn and decoded,
 * which the pixel and sameAs checks need.
 */
package world.sanaya.darshan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.*;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.facebook.ads.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;

import world.sanaya.darshan.R;
import world.sanaya.darshan.adapter.StickerAdapter;
import world.sanaya.darshan.ads.manager.Constant;

/** Each job, run from the app's launch intent as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    /**
     * setup() runs create, start and resume and makes the window visible, so clicks and layout
     * work on home's views.
     */
    private final StartActivity home = Robolectric.buildActivity(StartActivity.class, RuntimeEnvironment.getApplication()
            .getPackageManager().getLaunchIntentForPackage("world.sanaya.darshan")).setup().get();
    private final ViewGroup banner = home.findViewById(R.id.mainLayoutTop);
    private final TextView status = home.findViewById(R.id.native_ad_status);

    @Test
    public void homeOpensWithDrawerToggleAndShowsOnlyItsOwnBannersEventsAndTheInterstitial() {
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
        // An AdView that home did not create: its load and error callbacks must leave the status
        // text and the banner's visibility alone.
        AdView other = new AdView(home, Constant.rectangle, AdSize.RECTANGLE_HEIGHT_250);
        home.onAdLoaded(other);
        home.onError(other, new AdError("other"));
        assertEquals(home.getString(R.string.loading_status), status.getText().toString());
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // One second of looper time lets the delayed ad loads fire for both the home banner and
        // the interstitial.
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, status.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The banner's first child is home's own AdView, so this error must reach the status text.
        home.onError((AdView) banner.getChildAt(0), new AdError("No fill"));
        assertEquals("Ad failed to load: No fill", status.getText().toString());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndMoreAppsFallsBackToTheWebPage() {
        // By default Robolectric does not check whether an intent resolves, so the market link is
        // recorded as started.
        home.findViewById(R.id.btnMore).performClick();
        assertEquals(Constant.APP_MORE, nextUri());

        // Only the web link is made resolvable, and checkActivities(true) makes unresolvable
        // intents throw, so the market link fails and the web fallback is what gets started.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE_SINGLE));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnMore).performClick();
        assertEquals(Constant.APP_MORE_SINGLE, nextUri());
        select(R.id.more);
        assertEquals(Constant.APP_MORE_SINGLE, nextUri());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndOnlyHomeAndShareCloseIt() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START, false);
        select(R.id.about);
        open(home, AboutActivity.class);
        select(R.id.pri);
        assertEquals(Constant.privacy, nextUri());
        select(R.id.more);
        assertEquals(Constant.APP_MORE, nextUri());
        // About, privacy and more left the drawer open; home below must close it.
        assertTrue(settle(drawer));
        select(R.id.home);
        assertFalse(settle(drawer));

        drawer.openDrawer(Gravity.START, false);
        select(R.id.share);
        assertFalse(settle(drawer));
        // Share starts a chooser, so the SEND intent is read from the chooser's EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Joining action and type checks both in one assertion.
        assertEquals(Intent.ACTION_SEND + "text/plain", send.getAction() + send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.APP_SHARE));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The negative button must dismiss the dialog without finishing home.
        AlertDialog dialog = back(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Are you sure, You want to exit from App.", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing() || home.isFinishing());
        back(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickerOpensOnSetOneInAGridAndEachTabShowsItsSetAndOnlyTheFirstOpeningAnInterstitial() {
        // The flag is static and shared, so it is set here rather than relying on its initial
        // value.
        Constant.showStickerInterstitial = true;
        MainActivity editor = editor();
        StickerActivity picker = click(editor, R.id.btnSticker, StickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        assertEquals(50, grid.getAdapter().getItemCount());
        // Set one opens first: 50 items in a three-column grid, with the first cell already bound
        // to an image.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        idle(1000);
        assertNotNull(picker.findViewById(R.id.banner).getBackground());
        assertEquals(2, ShadowDialog.getShownDialogs().size()); // the home screen's and the picker's
        // A second picker opening must not add a third dialog, so only the first opening shows an
        // interstitial.
        click(editor, R.id.btnSticker, StickerActivity.class);
        idle(1000);
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Each row: tab view id, expected item count, expected stickerType; llyOne comes last to
        // check the return to set one.
        int[][] tabs = {{R.id.llyTwo, 65, 2}, {R.id.llmans, 16, 5}, {R.id.llysunglass, 13, 6}, {R.id.llyOne, 50, 1}};
        for (int[] tab : tabs) {
            picker.findViewById(tab[0]).performClick();
            assertEquals(tab[1], grid.getAdapter().getItemCount());
            // stickerType is a private field of StickerActivity, so it is read by reflection.
            assertEquals(tab[2], (int) ReflectionHelpers.getField(picker, "stickerType"));
        }
    }

    @Test
    public void tappingAStickerReturnsItsPositionAndSet() {
        StickerActivity picker = pick(editor(), R.id.llyTwo, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(20, result.getIntExtra("id", -1));
        assertEquals(2, result.getIntExtra("StickerType", -1));
    }

    @Test
    public void editorPlacesEachPickedStickerAndNothingOnACancelledPick() {
        MainActivity editor = editor();
        pick(editor, R.id.llyTwo, 20);
        pick(editor, R.id.llysunglass, 0);
        ViewGroup canvas = editor.findViewById(R.id.canvas);
        ImageView first = (ImageView) canvas.getChildAt(0);
        // sameAs compares pixels, so this passes only if the editor loaded the asset the test
        // expects for position 20 of set two.
        assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().sameAs(StickerAdapter.loadAsset(home, "sticker_2/s2_1.png")));
        StickerActivity picker = click(editor, R.id.btnSticker, StickerActivity.class);
        // Back press ends the picker with a cancelled result; forwarding it must leave the canvas
        // with its two stickers.
        picker.onBackPressed();
        returnResult(editor, picker);
        assertEquals(2, canvas.getChildCount());
    }

    @Test
    public void editorSavesTheCanvasAsAPngOrSaysItFailed() throws IOException {
        MainActivity editor = editor();
        pick(editor, R.id.llyTwo, 20);
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Saved to My Creation", ShadowToast.getTextOfLatestToast());
        // After one save the folder holds just one file.
        File folder = MyCreationActivity.folder(editor), saved = folder.listFiles()[0];
        // The sticker, 100 dp wide, lies at the canvas' top left.
        assertEquals(StickerAdapter.loadAsset(home, "sticker_2/s2_1.png").getPixel(32, 32), BitmapFactory.decodeFile(saved.getPath()).getPixel(50, 50));

        assertTrue(saved.delete() && folder.delete() && folder.createNewFile()); // a file where the folder goes
        // createTempFile now fails because a plain file sits at the folder's path, so the save
        // must report failure.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationShowsEachSavedCreationAndOpensEmptyWithNone() {
        // Before any save the folder does not exist, so My Creation opens with no images.
        assertEquals(0, myCreation().getChildCount());
        MainActivity editor = editor();
        pick(editor, R.id.llyTwo, 20);
        editor.findViewById(R.id.btnSave).performClick();
        // Two saves give two files because each save picks a fresh name.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(2, myCreation().getChildCount());
        assertNotNull(((ImageView) myCreation().getChildAt(1)).getDrawable());
    }

    /** Opens the activity that `from` started last, which must be of the given type. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the class before building, so a wrong screen fails here rather than on a later
        // findViewById.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a new activity from the recorded intent, which makes its extras and the result
        // hand-off match a real start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T click(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return open(from, type);
    }

    private MainActivity editor() {
        // llyStart on the home screen opens the editor.
        return click(home, R.id.llyStart, MainActivity.class);
    }

    private ViewGroup myCreation() {
        return click(home, R.id.llyGallery, MyCreationActivity.class).findViewById(R.id.creations);
    }

    /** Taps a sticker of a tab's set and hands the result to the editor. */
    private static StickerActivity pick(MainActivity editor, int tab, int position) {
        StickerActivity picker = click(editor, R.id.btnSticker, StickerActivity.class);
        picker.findViewById(tab).performClick();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // Scrolling and then idling lets layout bind a view holder at this position, which
        // findViewHolderForAdapterPosition needs.
        grid.scrollToPosition(position);
        idle(100);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN and an UP 9 px inside the cell with no time between them count as a tap, so
            // RecyclerTouchListener reports onClick.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 9, item.getY() + 9, 0));
        }
        returnResult(editor, picker);
        // Lets the editor finish handling the result before the caller inspects its canvas.
        idle(100);
        return picker;
    }

    private static void returnResult(MainActivity editor, StickerActivity picker) {
        // Passing the picker's own start intent lets Robolectric match it to the
        // startActivityForResult call and its request code.
        shadowOf(editor).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private AlertDialog back(int button) {
        home.onBackPressed();
        // The exit dialog is the latest one shown after the back press.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs the dialog's posted dismiss and any finish work before the caller checks.
        idle(100);
        return dialog;
    }

    private void select(int item) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    private String nextUri() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    /** Runs the drawer's slide, which moves in computeScroll, frame by frame; says if it is open. */
    private static boolean settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 960 ms of slide.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            idle(16);
        }
        return drawer.isDrawerOpen(Gravity.START);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every task due, which is how the one-second ad
        // delays fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
