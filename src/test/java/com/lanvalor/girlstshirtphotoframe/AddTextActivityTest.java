/*
 * Robolectric tests that launch AddTextActivity and drive the dialog it shows on launch: clicking
 * its buttons and grid cells, then checking panel visibility, keyboard state, text font, colour
 * and alignment, the sticker handed to Final_Activity on done, the toolbar menu's intents and
 * toasts, and the helpers trimTransparent and buildColorPalette. Each test calls launch first so
 * that activity and dialog refer to a fresh instance. Sticker checks compare against a count taken
 * beforehand, since the static sticker list is not cleared between calls.
 */
package com.lanvalor.girlstshirtphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    private AddTextActivity activity;
    private Dialog dialog;

    private void launch() {
        activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // The activity shows its text dialog during setup, so the latest dialog is the one every
        // helper below searches.
        dialog = ShadowDialog.getLatestDialog();
    }

    private <T extends View> T find(int id) {
        // Views are looked up in the dialog; the toolbar and its title are found through the
        // activity instead.
        return dialog.findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        // Idling the main looper runs whatever the click posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickCell(int gridId, int position) {
        GridView grid = find(gridId);
        // The position is passed as both index and id, matching FontAdapter's getItemId.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private boolean keyboardShown() {
        // Reads Robolectric's record of whether the soft keyboard is currently shown through the
        // input method manager.
        return shadowOf((InputMethodManager) activity.getSystemService("input_method")).isSoftInputVisible();
    }

    /** Whether the view's text paint draws a sample exactly as the given asset font does. */
    private static boolean drawsIn(TextView view, String fontFile) {
        // The copy keeps the view's size and other paint settings, so the two renders differ only
        // by typeface.
        Paint paint = new Paint(view.getPaint());
        paint.setTypeface(TypefaceCache.loadTypeface(fontFile, view.getContext()));
        return render(paint).sameAs(render(view.getPaint()));
    }

    private static Bitmap render(Paint paint) {
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        // Baseline 70 in a 100-pixel-high bitmap leaves room below for the descender of g.
        new Canvas(bitmap).drawText("Hello Ag", 0, 70, paint);
        return bitmap;
    }

    private Bitmap done(String text) {
        launch();
        ((EditText) find(R.id.edittext)).setText(text);
        int count = Final_Activity.stickers.size();
        click(R.id.iv_done);
        assertEquals(count + 1, Final_Activity.stickers.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The new sticker sits at the index equal to the size before the click.
        return Final_Activity.stickers.get(count);
    }

    @Test
    public void openShowsTheDialogWithKeyboardGridsAndTitleFont() {
        launch();
        assertTrue(dialog.isShowing());
        // The dialog's window must fill the screen in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        assertTrue(keyboardShown());
        assertEquals(View.GONE, find(R.id.lyfontlist).getVisibility());
        assertEquals(View.GONE, find(R.id.lycolorlist).getVisibility());
        assertTrue(drawsIn(activity.findViewById(R.id.toolbar_title), AppConfig.titleFont));
        assertEquals(activity.fontFiles.length, ((GridView) find(R.id.gvfontlist)).getCount());
        assertEquals(AddTextActivity.buildColorPalette().size(), ((GridView) find(R.id.gvcolorlist)).getCount());
    }

    @Test
    public void fontCellSetsItsFontOnTheText() {
        launch();
        click(R.id.iv_fontstyle);
        // Position 14 is the fifteenth cell, so the expected font is font15.ttf; font16.ttf is
        // checked as well, so an index off by one fails.
        clickCell(R.id.gvfontlist, 14);
        EditText text = find(R.id.edittext);
        assertTrue(drawsIn(text, "font15.ttf"));
        assertFalse(drawsIn(text, "font16.ttf"));
    }

    @Test
    public void colorCellSetsItsColorOnTheText() {
        launch();
        click(R.id.iv_color);
        // Cell 5 must give the colour at index 5 of a freshly built palette, so the grid must list
        // colours in buildColorPalette's order.
        clickCell(R.id.gvcolorlist, 5);
        assertEquals(AddTextActivity.buildColorPalette().get(5), ((EditText) find(R.id.edittext)).getCurrentTextColor());
    }

    @Test
    public void buttonsSwitchPanelsAndKeyboard() {
        launch();
        click(R.id.iv_fontstyle);
        assertEquals(View.VISIBLE, find(R.id.lyfontlist).getVisibility());
        assertEquals(View.GONE, find(R.id.lycolorlist).getVisibility());
        assertFalse(keyboardShown());
        click(R.id.iv_color);
        assertEquals(View.GONE, find(R.id.lyfontlist).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.lycolorlist).getVisibility());
        click(R.id.iv_keyboard);
        assertEquals(View.GONE, find(R.id.lyfontlist).getVisibility());
        assertEquals(View.GONE, find(R.id.lycolorlist).getVisibility());
        assertTrue(keyboardShown());
    }

    @Test
    public void alignmentCyclesRightLeftCenter() {
        launch();
        // From the launch state, each tap moves the alignment one step, right, then left, then
        // centre, and the button's icon must match each step.
        int[][] steps = {{Gravity.RIGHT, R.drawable.alignright}, {Gravity.LEFT, R.drawable.alignleft},
                {Gravity.CENTER_HORIZONTAL, R.drawable.aligncenter}};
        for (int[] step : steps) {
            click(R.id.iv_gravity);
            // The mask drops vertical gravity bits so only horizontal alignment is compared.
            assertEquals(step[0], ((EditText) find(R.id.edittext)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            // getCreatedFromResId reports which drawable resource the icon was loaded from.
            assertEquals(step[1], shadowOf(((ImageView) find(R.id.iv_gravity)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void doneWithEmptyOrBlankTextOnlyWarns() {
        launch();
        int count = Final_Activity.stickers.size();
        // Empty text and whitespace-only text give different toasts; neither case may add a
        // sticker or finish the activity.
        String[][] cases = {{"", "text empty"}, {" \n ", "unable to make sticker"}};
        for (String[] textAndWarning : cases) {
            ((EditText) find(R.id.edittext)).setText(textAndWarning[0]);
            click(R.id.iv_done);
            assertEquals(textAndWarning[1], ShadowToast.getTextOfLatestToast());
            assertEquals(count, Final_Activity.stickers.size());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void doneHandsOnTheTextTrimmedToItsPixels() {
        Bitmap sticker = done("Hello");
        TextView rendered = find(R.id.txtEnteredText);
        assertNotNull(sticker);
        // Being smaller than the laid-out text view in both directions shows the transparent
        // margins were cut; the longer text must then give a wider sticker.
        assertTrue(sticker.getWidth() < rendered.getWidth());
        assertTrue(sticker.getHeight() < rendered.getHeight());
        assertTrue(done("Hello Hello").getWidth() > sticker.getWidth());
    }

    @Test
    public void menuSharesAndOpensStorePages() {
        launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.share_app, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(AppConfig.storePrefix + AppConfig.storeUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.moreapp, 0);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppConfig.moreAppsUrl, more.getDataString());
        menu.performIdentifierAction(R.id.rate_us, 0);
        assertEquals(AppConfig.storeUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent that no activity resolves throws, so each
        // store link must catch that and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : new int[]{R.id.moreapp, R.id.rate_us}) {
            ShadowToast.reset();
            menu.performIdentifierAction(id, 0);
            // The leading space in the expected toast is compared exactly.
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // The Up button's id must finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trimTransparentCropsToOpaquePixels() {
        launch();
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        // A new bitmap is fully transparent, and trimTransparent must return null when no pixel is
        // opaque.
        assertNull(activity.trimTransparent(bitmap));
        new Canvas(bitmap).drawRect(10, 5, 60, 35, new Paint());
        Bitmap trimmed = activity.trimTransparent(bitmap);
        // The default paint fills opaque black from (10,5) up to but not including (60,35), so the
        // crop is 60 - 10 = 50 wide and 35 - 5 = 30 high, taken at offset (10,5).
        assertEquals(50, trimmed.getWidth());
        assertEquals(30, trimmed.getHeight());
        assertTrue(trimmed.sameAs(Bitmap.createBitmap(bitmap, 10, 5, 50, 30)));
    }

    @Test
    public void colorPaletteOrder() {
        List palette = AddTextActivity.buildColorPalette();
        // Four runs of 19, 57, 38 and 10 colours, 124 in all.
        assertEquals(19 + 57 + 38 + 10, palette.size());
        assertEquals(Color.RED, palette.get(0));
        // Only the indices below are fixed; they fit a first run of 19 hues 20 degrees apart from
        // 0 to 360, which is why index 18 is red again.
        assertEquals(Color.RED, palette.get(18));
        assertEquals(Color.HSVToColor(new float[]{0, 0.25F, 1}), palette.get(19));
        // Index 24 is 19 + 5: with three saturations per hue, that fits the third saturation,
        // 0.75, of the second hue, 20.
        assertEquals(Color.HSVToColor(new float[]{20, 0.75F, 1}), palette.get(24));
        assertEquals(Color.HSVToColor(new float[]{0, 1, 0.5F}), palette.get(76));
        // Index 79 is 76 + 3: with two brightness levels per hue, that fits the second level,
        // 0.75, of hue 20.
        assertEquals(Color.HSVToColor(new float[]{20, 1, 0.75F}), palette.get(79));
        assertEquals(Color.BLACK, palette.get(114));
        // The cast is needed because the list is raw; the last entry must be a grey, with equal
        // red and blue, yet not white.
        int lastGrey = (Integer) palette.get(123);
        assertTrue(Color.red(lastGrey) == Color.blue(lastGrey) && lastGrey != Color.WHITE);
    }
}
