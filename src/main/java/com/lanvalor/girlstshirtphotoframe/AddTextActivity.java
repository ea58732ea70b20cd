/*
 * The activity opens a full-screen dialog where the user types text and picks one of sixteen asset
 * fonts, a palette color and an alignment. When the user confirms, it turns the text into a
 * cropped bitmap, hands it to Final_Activity.addSticker and finishes. The dialog's click handlers
 * share state through the activity's fields (selectedTypeface, selectedColor, gravityMode and the
 * two panel views), so choices made in the grids are read back later by the done handler. Making
 * the sticker follows a fixed order: the text view's drawing cache is put into an ImageView,
 * captureView draws that into a new bitmap, and trimTransparent crops it to its visible pixels.
 * The activity also loads an interstitial ad, which the keyboard button may show, and handles the
 * toolbar's share, more-apps and rate menu entries.
 */
package com.lanvalor.girlstshirtphotoframe;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvalor.girlstshirtphotoframe.adapter.FontAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AddTextActivity extends AppCompatActivity {
    /**
     * Shared by captureView: each call replaces both with a new bitmap sized to the captured view
     * and a canvas that draws into it, so they only ever hold the most recent capture.
     */
    public static Bitmap viewBitmap;
    public static Canvas viewCanvas;
    /**
     * Holds the cropped sticker from the last done tap; it is null right after a capture that had
     * no visible pixels.
     */
    public static Bitmap resultBitmap;
    /**
     * Side length, in pixels, of each square color swatch; getView writes it straight into every
     * cell's layout params.
     */
    private static int itemSize = 80;
    private InterstitialAd interstitialAd;
    /**
     * The same array feeds FontAdapter and the font grid's click lookup, so a tapped position
     * picks the font at that index; both must keep using this one array in this order.
     */
    String[] fontFiles = new String[]{"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf", "font12.ttf", "font13.ttf", "font14.ttf", "font15.ttf", "font16.ttf"};
    /**
     * The text color used until a swatch is chosen.
     */
    private int selectedColor = Color.WHITE;
    /**
     * Stays null until a font cell is tapped; the done handler applies whatever it holds at that
     * moment.
     */
    private Typeface selectedTypeface;
    private EditText textInput;
    ImageView keyboardButton;
    private LinearLayout fontPanel;
    ImageView fontStyleButton;
    private LinearLayout colorPanel;
    ImageView colorButton;
    GridView fontGrid;
    GridView colorGrid;
    private ImageView gravityButton;
    /**
     * Step of the alignment cycle, changed only by the gravity button; the done handler does not
     * read it.
     */
    private int gravityMode = 0;
    ImageView doneButton;
    InputMethodManager inputMethodManager;

    /**
     * Turns a hue in degrees (0 to 360) plus saturation and value in 0..1 into a fully opaque ARGB
     * int; for example (120, 1, 1) gives pure green, 0xFF00FF00.
     */
    public static int hsvColor(float h, float s, float v) {
        float[] hsv = new float[]{h, s, v};
        return Color.HSVToColor(255, hsv);
    }

    /**
     * Renders a view into a fresh ARGB_8888 bitmap kept in viewBitmap. A view whose measured
     * height is still zero, like the new ImageView built by the done handler, takes the first
     * branch: it is measured and laid out at the origin so draw() has bounds. Bitmap.createBitmap
     * throws IllegalArgumentException when the width or height is zero, and the done handler
     * catches that.
     */
    public static Bitmap captureView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        } else {
            // An already sized view is captured at its current width and height, and re-applying
            // its own bounds leaves its position unchanged before drawing.
            viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
        // Drawing into viewCanvas fills viewBitmap, so the returned bitmap and the static field
        // are the same object.
        v.draw(viewCanvas);
        return viewBitmap;
    }

    /**
     * Builds the swatch list as boxed Integers in four runs, each over hues 0 to 360 in steps of
     * 20, which is 19 hues; hue 360 gives the same red as hue 0. The runs hold 19 saturated
     * colors, then 57 pastel tints (three saturations per hue), then 38 darker shades (two values
     * per hue), then a gray ramp from black upward. Grid positions follow this order.
     */
    public static ArrayList buildColorPalette() {
        ArrayList list = new ArrayList();

        int c;
        for (c = 0; c <= 360; c += 20) {
            list.add(hsvColor((float) c, 1.0F, 1.0F));
        }

        for (c = 0; c <= 360; c += 20) {
            list.add(hsvColor((float) c, 0.25F, 1.0F));
            list.add(hsvColor((float) c, 0.5F, 1.0F));
            list.add(hsvColor((float) c, 0.75F, 1.0F));
        }

        for (c = 0; c <= 360; c += 20) {
            list.add(hsvColor((float) c, 1.0F, 0.5F));
            list.add(hsvColor((float) c, 1.0F, 0.75F));
        }

        for (float i = 0.0F; i <= 1.0F; i += 0.1F) {
            list.add(hsvColor(0.0F, 0.0F, i));
        }

        return list;
    }

    /**
     * Requests an ad only when none is loading and none is already loaded, so repeated calls never
     * start a second request.
     */
    private void loadInterstitialAd() {
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Shows the ad when one is ready, and otherwise calls onAdDismissed directly, so the step
     * after the ad runs on both paths. The null check lets this run even if interstitialAd was
     * never created.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            this.onAdDismissed();
        }

    }

    /**
     * Common end point for the ad: reached from the listener's onAdClosed and from
     * showInterstitialAd when no ad is ready.
     */
    private void onAdDismissed() {
    }

    /**
     * Crops a bitmap to the bounding box of its pixels that are not fully transparent, scanning
     * every pixel row by row. The bounds start inverted (the small ones at the far edge, the large
     * ones at -1), so a bitmap with no visible pixel fails the check below and yields null.
     * Example: a 100x40 bitmap whose visible pixels span columns 10 to 59 and rows 5 to 24 comes
     * back as the 50x20 region that starts at (10, 5).
     */
    Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = imgWidth;
        int largeX = -1;
        int smallY = imgHeight;
        int largeY = -1;

        for (int i = 0; i < bmp.getHeight(); ++i) {
            for (int k = 0; k < bmp.getWidth(); ++k) {
                // Shifting right by 24 and masking with 255 isolates the alpha byte of the ARGB
                // int, so any alpha above zero counts as content.
                if ((bmp.getPixel(k, i) >> 24 & 255) > 0) {
                    if (k < smallX) {
                        smallX = k;
                    }

                    if (k > largeX) {
                        largeX = k;
                    }

                    if (i < smallY) {
                        smallY = i;
                    }

                    if (i > largeY) {
                        largeY = i;
                    }
                }
            }
        }

        if (largeX >= smallX && largeY >= smallY) {
            // The +1 turns inclusive pixel bounds into a width and height, so a single visible
            // pixel gives a 1x1 bitmap.
            return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        } else {
            return null;
        }
    }

    /**
     * Builds the text-entry dialog, wires its controls to the shared fields, shows it and then
     * stretches it to full screen. The dialog inflates the same layout as the activity, and all of
     * its views are looked up in the dialog, not in the activity.
     */
    protected void showTextDialog() {
        Dialog dialogTextEntry = new Dialog(this);
        dialogTextEntry.setContentView(R.layout.activity_add_text);
        dialogTextEntry.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The string is the value of Context.INPUT_METHOD_SERVICE; the click handlers repeat the
        // same lookup.
        this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        // The keyboard opens together with the dialog.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        TextView previewText = new TextView(this);
        this.textInput = (EditText) dialogTextEntry.findViewById(R.id.edittext);
        // Focus goes to the text field so that the keyboard opened above types into it.
        this.textInput.requestFocus();
        this.fontPanel = (LinearLayout) dialogTextEntry.findViewById(R.id.lyfontlist);
        // The font and color panels start hidden, and only one of them is shown at a time.
        this.fontPanel.setVisibility(View.GONE);
        this.fontGrid = (GridView) dialogTextEntry.findViewById(R.id.gvfontlist);
        this.fontGrid.setAdapter(new FontAdapter(this, this.fontFiles));
        this.fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Typeface is read from assets on each tap, indexed by grid position, and it
                // is stored so the done handler can still use it after the panel is hidden.
                AddTextActivity.this.selectedTypeface = Typeface.createFromAsset(AddTextActivity.this.getAssets(), AddTextActivity.this.fontFiles[position]);
                AddTextActivity.this.textInput.setTypeface(AddTextActivity.this.selectedTypeface);
                previewText.setTypeface(AddTextActivity.this.selectedTypeface);
            }
        });
        this.colorPanel = (LinearLayout) dialogTextEntry.findViewById(R.id.lycolorlist);
        this.colorPanel.setVisibility(View.GONE);
        this.colorGrid = (GridView) dialogTextEntry.findViewById(R.id.gvcolorlist);
        final ArrayList colorList = buildColorPalette();
        // Each swatch is a plain list-item TextView whose background is its palette color; the
        // adapter holds the list as Integers, which the click handler reads back.
        this.colorGrid.setAdapter(new ArrayAdapter<Integer>(this.getApplicationContext(), android.R.layout.simple_list_item_1, colorList) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setBackgroundColor((Integer) colorList.get(position));
                textView.setText("");
                // New AbsListView params are set first so the cast on the next line always
                // succeeds whatever params the new or recycled view had; width and height are then
                // replaced by the fixed swatch size.
                textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) textView.getLayoutParams();
                params.width = AddTextActivity.itemSize;
                params.height = AddTextActivity.itemSize;
                textView.setLayoutParams(params);
                textView.requestLayout();
                return view;
            }
        });
        this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // getItemAtPosition returns the boxed Integer from colorList, unboxed here;
                    // the color is applied to the field at once and kept for the done handler.
                    AddTextActivity.this.selectedColor = (Integer) parent.getItemAtPosition(position);
                    AddTextActivity.this.textInput.setTextColor(AddTextActivity.this.selectedColor);
                    previewText.setTextColor(AddTextActivity.this.selectedColor);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });
        this.keyboardButton = (ImageView) dialogTextEntry.findViewById(R.id.iv_keyboard);
        this.keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each tap tries to show the interstitial; when none is loaded only
                    // onAdDismissed runs and the rest of the handler proceeds as usual.
                    AddTextActivity.this.showInterstitialAd();
                    InputMethodManager inputManager = (InputMethodManager) AddTextActivity.this.getSystemService("input_method");
                    // Showing the keyboard and hiding both panels returns the dialog to plain
                    // typing.
                    inputManager.showSoftInput(AddTextActivity.this.textInput, InputMethodManager.SHOW_FORCED);
                    AddTextActivity.this.fontPanel.setVisibility(View.GONE);
                    AddTextActivity.this.colorPanel.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });
        this.fontStyleButton = (ImageView) dialogTextEntry.findViewById(R.id.iv_fontstyle);
        this.fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The panel is shown and the keyboard is hidden with the text field's window
                    // token, so the grid is not covered while a font is picked.
                    AddTextActivity.this.fontPanel.setVisibility(View.VISIBLE);
                    AddTextActivity.this.colorPanel.setVisibility(View.GONE);
                    InputMethodManager inputManager = (InputMethodManager) AddTextActivity.this.getSystemService("input_method");
                    inputManager.hideSoftInputFromWindow(AddTextActivity.this.textInput.getWindowToken(), 0);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }

            }
        });
        this.colorButton = (ImageView) dialogTextEntry.findViewById(R.id.iv_color);
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This mirrors the font button with the two panels swapped; the keyboard is
                    // hidden first here, the panel changes after.
                    InputMethodManager inputManager = (InputMethodManager) AddTextActivity.this.getSystemService("input_method");
                    inputManager.hideSoftInputFromWindow(AddTextActivity.this.textInput.getWindowToken(), 0);
                    AddTextActivity.this.colorPanel.setVisibility(View.VISIBLE);
                    AddTextActivity.this.fontPanel.setVisibility(View.GONE);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }

            }
        });
        this.gravityButton = (ImageView) dialogTextEntry.findViewById(R.id.iv_gravity);
        // Cycles the alignment: center -> right -> left -> center.
        this.gravityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gravityMode holds 0, 1 or 2. The value 0 starts on centered text.
                if (AddTextActivity.this.gravityMode == 0) {
                    try {
                        AddTextActivity.this.gravityMode = 1;
                        AddTextActivity.this.gravityButton.setImageDrawable(AddTextActivity.this.getResources().getDrawable(R.drawable.alignright));
                        AddTextActivity.this.textInput.setGravity(Gravity.RIGHT);
                        previewText.setGravity(Gravity.RIGHT);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                } else if (AddTextActivity.this.gravityMode == 1) {
                    try {
                        AddTextActivity.this.gravityButton.setImageDrawable(AddTextActivity.this.getResources().getDrawable(R.drawable.alignleft));
                        AddTextActivity.this.textInput.setGravity(Gravity.LEFT);
                        previewText.setGravity(Gravity.LEFT);
                        // This branch advances the mode only after the icon and gravity are set,
                        // so if getDrawable throws Resources.NotFoundException the mode stays at 1
                        // and the next tap retries; the other two branches advance the mode first.
                        AddTextActivity.this.gravityMode = 2;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                } else if (AddTextActivity.this.gravityMode == 2) {
                    try {
                        AddTextActivity.this.gravityMode = 0;
                        AddTextActivity.this.gravityButton.setImageDrawable(AddTextActivity.this.getResources().getDrawable(R.drawable.aligncenter));
                        AddTextActivity.this.textInput.setGravity(Gravity.CENTER);
                        previewText.setGravity(Gravity.CENTER);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        this.doneButton = (ImageView) dialogTextEntry.findViewById(R.id.iv_done);
        // TextView from the dialog's layout that renders the final text; its drawing cache is
        // turned on once here and turned off only after a successful capture.
        final TextView enteredTextView = (TextView) dialogTextEntry.findViewById(R.id.txtEnteredText);
        enteredTextView.setDrawingCacheEnabled(true);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                // The keyboard is hidden before the text is checked, so it also closes when the
                // text is empty.
                AddTextActivity.this.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String enteredText = AddTextActivity.this.textInput.getText().toString();
                // Empty text only shows a toast, and the dialog stays open for another try.
                if (enteredText.isEmpty()) {
                    Toast.makeText(AddTextActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        enteredTextView.setText(enteredText);
                        // Font and color come from the shared fields; the text is centered here
                        // whatever alignment gravityMode selected.
                        enteredTextView.setTypeface(AddTextActivity.this.selectedTypeface);
                        enteredTextView.setTextColor(AddTextActivity.this.selectedColor);
                        enteredTextView.setGravity(Gravity.CENTER);
                        ImageView imageView = new ImageView(AddTextActivity.this);
                        // The drawing cache holds the text view as drawn. Putting it into a new
                        // ImageView that has never been measured sends captureView down its
                        // measure-and-layout branch, which draws the pixels into a separate
                        // bitmap.
                        enteredTextView.buildDrawingCache();
                        Bitmap bm = enteredTextView.getDrawingCache();
                        imageView.setImageBitmap(bm);
                        AddTextActivity.resultBitmap = AddTextActivity.captureView(imageView);
                        // trimTransparent returns null when nothing was drawn, as for blank text or a
                        // null drawing cache; then no sticker is made and the dialog stays open.
                        AddTextActivity.resultBitmap = AddTextActivity.this.trimTransparent(AddTextActivity.resultBitmap);
                        if (AddTextActivity.resultBitmap == null) {
                            Toast.makeText(AddTextActivity.this, "unable to make sticker", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The cache is switched off only after captureView has drawn it into its
                        // own bitmap, so the sticker does not depend on the cache.
                        enteredTextView.setDrawingCacheEnabled(false);
                        InputMethodManager inputManager = (InputMethodManager) AddTextActivity.this.getSystemService("input_method");
                        inputManager.hideSoftInputFromWindow(AddTextActivity.this.textInput.getWindowToken(), 0);
                        dialogTextEntry.dismiss();
                        // RESULT_OK tells the caller a sticker was made; the bitmap itself goes
                        // through Final_Activity.addSticker, not through a result intent.
                        AddTextActivity.this.setResult(RESULT_OK);
                        Final_Activity.addSticker(AddTextActivity.resultBitmap);
                        AddTextActivity.this.finish();
                    } catch (OutOfMemoryError e) {
                        // Only out-of-memory and IllegalArgumentException, which
                        // Bitmap.createBitmap throws for a zero width or height, show a toast; the
                        // other caught failures are only logged, and the dialog stays open with no
                        // message.
                        e.printStackTrace();
                        Toast.makeText(AddTextActivity.this, "unable to make sticker", Toast.LENGTH_SHORT).show();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        Toast.makeText(AddTextActivity.this, "unable to make sticker", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        dialogTextEntry.show();
        // The size is applied after show(), because the window attributes are only final then;
        // MATCH_PARENT makes the dialog fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogTextEntry.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // The toolbar's up arrow is routed here too, from onOptionsItemSelected.
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_text);
        // The dialog is built and shown before the toolbar and the ad are set up; its click
        // handlers only run after onCreate returns, and by then interstitialAd exists.
        this.showTextDialog();
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface font = Typeface.createFromAsset(this.getAssets(), AppConfig.titleFont);
        mtitle.setTypeface(font);
        this.setSupportActionBar(toolbar);
        // Clearing the action bar title after setSupportActionBar keeps the toolbar's own title
        // text from showing beside the custom toolbar_title view, which gets the
        // AppConfig.titleFont typeface above.
        this.getSupportActionBar().setTitle(null);
        ActionBar actionBar = this.getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0F);
        }

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AddTextActivity.this.onAdDismissed();
            }
        });
        // The first ad request starts here, once the close listener is attached.
        this.loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key;
        // returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            try {
                this.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            if (item.getItemId() == R.id.share_app) {
                // The shared text is AppConfig.storePrefix followed by AppConfig.storeUrl, sent as
                // a plain-text ACTION_SEND.
                String str = AppConfig.storePrefix + AppConfig.storeUrl;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                this.startActivity(intent);
            } else if (item.getItemId() == R.id.moreapp) {
                Uri marketUri = Uri.parse(AppConfig.moreAppsUrl);
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);

                // If no app can open the link, the ActivityNotFoundException becomes a toast
                // instead of a crash.
                try {
                    this.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            } else if (item.getItemId() == R.id.rate_us) {
                Uri marketUri = Uri.parse(AppConfig.storeUrl);
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);

                // Same fallback as for the more-apps entry.
                try {
                    this.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }

            // The share, more-apps and rate entries all fall through to the superclass result
            // instead of returning true.
            return super.onOptionsItemSelected(item);
        }
    }
}
