/*
 * Lets the user compose a square caption image: a bundled or picked picture fills a frame, with a
 * caption text view laid over it. onCreate reads the starting caption and image index from the
 * launching intent and sets the default style. It then wires buttons that cycle the picture's
 * opacity and the caption's colour, size, font and position. Save and share render the frame with
 * captureView and write it as a JPEG through MediaStore or public storage. On older Android
 * versions storage permission is requested first; pendingAction records which action to resume
 * when onRequestPermissionsResult reports a grant. An interstitial ad is loaded at start and is
 * shown instead of leaving whenever the ad field is non-null.
 */
package son.tung.mtp.captionsandstatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import unnamed.RandomTextClickListener;
import androidx.core.content.ContextCompat;
import unnamed.ContentDatabaseHelper;
import unnamed.OnItemClickListener;
import unnamed.InterstitialAd;
import unnamed.RecyclerItemClickListener;
import unnamed.ContentItem;
import unnamed.DrawerImageAdapter;
import com.bumptech.glide.Glide;
import unnamed.AdRequest;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import unnamed.ExitDialogClickListener;
import unnamed.DoneTextClickListener;
import unnamed.Data;
import unnamed.InterstitialLoadCallback;

public class DrawerActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView mainImage;
    public ImageView blurButton, textSizeButton, fontButton, colorButton, positionButton;
    public TextView captionView;
    public Animation clickAnimation;
    public FrameLayout container;

    /**
     * Opacity of the background picture, starting at 1 and cycled by the blur button.
     */
    public double imageAlpha;
    /**
     * Style cursors cycled by the buttons: fontIndex indexes fonts (0..6), colorIndex runs 0..9,
     * textSize is in sp, gravityIndex is taken modulo 9 to choose the caption's position, and
     * screenWidth sizes the square frame.
     */
    public int fontIndex, colorIndex, textSize, gravityIndex, screenWidth;

    public Typeface fontOne, fontTwo, fontThree, fontFour, fontFive, fontSix, fontSeven;
    /**
     * Ordered so that fontIndex 0..6 selects the asset files 1.ttf to 7.ttf.
     */
    public Typeface[] fonts;

    /**
     * pendingAction uses DEFAULT_CODE (0) for save, 1 for share and 2 for opening the gallery
     * picker; onRequestPermissionsResult switches on it after a storage-permission grant.
     */
    public static final int DEFAULT_CODE = 0;
    public int pendingAction;
    /**
     * Index into Data.images of the picture shown at start; -1 from the intent means a random one
     * is picked.
     */
    public int imagePosition;

    public String captionText = ""; // caption text shown on the image
    // Ads
    public InterstitialAd interstitialAd;
    // Add custom text dialog
    public AlertDialog dialog = null;

    /**
     * Back press shows the interstitial when one is held and does not leave the screen in that
     * case; otherwise it performs the normal back navigation.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorGray));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }

        // The screen width in pixels later becomes both sides of the frame, so the saved image is
        // square.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        setContentView(R.layout.activity_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar_drawer);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.title_drawer);
        title.setText("Make Your Image");

        // Receive data from another activity
        Bundle dataPacket = getIntent().getBundleExtra("data");
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
        // Without the "data" bundle, imagePosition keeps its field default of 0, so the first
        // bundled image is shown instead of a random one.
        if (dataPacket != null) {
            captionText = dataPacket.getString("tv_content_quotes", "Press & hold to add text");
            imagePosition = dataPacket.getInt("image_position", -1);
        }
        else {
            captionText = "Press & hold to add text";
        }

        // Assumes the toolbar set just above is the action bar, otherwise getSupportActionBar
        // would return null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Mirrors onBackPressed, except that without an ad it finishes the activity directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When back to previous activity, try to show ads first
                if (interstitialAd != null) {
                    interstitialAd.show(DrawerActivity.this);
                } else {
                    finish();
                }
            }
        });

        container = findViewById(R.id.frame_layout_drawer);
        mainImage = findViewById(R.id.img_drawer);
        blurButton = findViewById(R.id.img_drawer_blur);
        textSizeButton = findViewById(R.id.img_drawer_text_size);
        positionButton = findViewById(R.id.img_drawer_change_position);
        fontButton = findViewById(R.id.img_drawer_text_font);
        colorButton = findViewById(R.id.img_drawer_text_color);
        captionView = findViewById(R.id.text_view_img_drawer);
        captionView.setText(captionText);

        recyclerView = findViewById(R.id.drawer_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DrawerActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DrawerImageAdapter horizontalAdapter = new DrawerImageAdapter(DrawerActivity.this);
        recyclerView.setAdapter(horizontalAdapter);

        // Set default configuration
        imageAlpha = 1;
        // Defaults: the fourth font, white text (colour index 0), 18 sp and gravity index 4, which
        // is the centre case of the position switch.
        fontIndex = 3;
        colorIndex = 0;
        textSize = 18;
        gravityIndex = 4;
        // Init font list
        fontOne = Typeface.createFromAsset(getAssets(), "fonts/1.ttf");
        fontTwo = Typeface.createFromAsset(getAssets(), "fonts/2.ttf");
        fontThree = Typeface.createFromAsset(getAssets(), "fonts/3.ttf");
        fontFour = Typeface.createFromAsset(getAssets(), "fonts/4.ttf");
        fontFive = Typeface.createFromAsset(getAssets(), "fonts/5.ttf");
        fontSix = Typeface.createFromAsset(getAssets(), "fonts/6.ttf");
        fontSeven = Typeface.createFromAsset(getAssets(), "fonts/7.ttf");
        fonts = new Typeface[]{fontOne, fontTwo, fontThree, fontFour, fontFive, fontSix, fontSeven};

        // Apply the settings
        mainImage.setAlpha((float) imageAlpha);
        captionView.setTextColor(getResources().getColor(R.color.colorWhite));
        captionView.setTextSize(textSize);
        captionView.setTypeface(fonts[fontIndex]);
        // Forces the frame to screenWidth by screenWidth; captureView later renders exactly this
        // view.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);
        // With 12 bundled images, nextInt returns 0..11, so any valid index may be chosen.
        if (imagePosition == -1) {  // -1 means user don't choose a start point
            Random indexRandom = new Random();
            imagePosition = indexRandom.nextInt(Data.images.length);
        }
        mainImage.setImageResource(Data.images[imagePosition]);
        // Scrolls the thumbnail strip so the starting picture is visible.
        recyclerView.scrollToPosition(imagePosition);   // Focus recycler view to the selected image by user


        // Positions below Data.images.length show a bundled picture; any later position opens a
        // picker for a picture from the device.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if (position < Data.images.length) {
                            Glide.with(getApplicationContext()).load(Data.images[position]).into(mainImage);
                        }
                        else {
                            // Request code 1 is used both for the picker result and for the
                            // permission request, and onActivityResult accepts only code 1.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {   // Don't need permission in Android 11
                                Toast.makeText(getApplicationContext(), "Select a picture from your phone", Toast.LENGTH_SHORT).show();
                                Intent photoPicker = new Intent(Intent.ACTION_PICK);
                                photoPicker.setType("image/*");
                                startActivityForResult(photoPicker, 1);
                            }
                            else {
                                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Code 2 falls into the default branch of
                                    // onRequestPermissionsResult, which opens the gallery picker
                                    // once permission is granted.
                                    pendingAction = 2;
                                    ActivityCompat.requestPermissions(DrawerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Chose a picture from gallery", Toast.LENGTH_SHORT).show();
                                    Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(photoPicker, 1);
                                }
                            }
                        }
                        // Scale animation effect
                        recyclerView.findViewHolderForAdapterPosition(position).itemView.startAnimation(clickAnimation);
                    }
                })
        );


        captionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // Get all contents
                ContentDatabaseHelper dbHelper = new ContentDatabaseHelper(DrawerActivity.this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ArrayList<ContentItem> entries = new ArrayList<>();
                // A fresh helper is opened on each long press, and every row of the contents table
                // is loaded so the dialog's random-text button can choose among them.
                Cursor c = db.query("contents", null, null, null, null, null, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        // Columns are read by position (0 to 3), so this relies on the table's
                        // column order.
                        entries.add(new ContentItem(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3)));
                    }
                    c.close();
                }
                dbHelper.close();

                // Create custom dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);
                // The layout is inflated without a parent because the dialog supplies its own
                // container.
                @SuppressLint("InflateParams") View itemView = getLayoutInflater().inflate(R.layout.dailog_add_text, null);
                builder.setView(itemView);

                ImageView randomBtn = itemView.findViewById(R.id.dialog_random_text);
                ImageView exitBtn = itemView.findViewById(R.id.dialog_exit);
                EditText editText = itemView.findViewById(R.id.dialog_content);
                TextView doneBtn = itemView.findViewById(R.id.dialog_done);

                // Each button gets the activity, and the random and done buttons also get the edit
                // text so they can read or fill it.
                randomBtn.setOnClickListener(new RandomTextClickListener(DrawerActivity.this, entries, editText));
                exitBtn.setOnClickListener(new ExitDialogClickListener(DrawerActivity.this));
                doneBtn.setOnClickListener(new DoneTextClickListener(DrawerActivity.this, editText));

                // Show dialog
                dialog = builder.create();
                // The dialog is kept in a field, replacing the one from any earlier long press.
                dialog.show();
                return true;
            }
        });

        // Change background transparency when user click
        blurButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scale animation effect
                blurButton.startAnimation(clickAnimation);

                // Adds 0.1 while the alpha is below 1, otherwise resets it to 0.3; from the
                // default of 1 the first click gives 0.3, then 0.4, 0.5 and so on.
                imageAlpha = (imageAlpha < 1) ? (imageAlpha + 0.1) : 0.3;
                mainImage.setAlpha((float) imageAlpha);
            }
        });

        // Change text color
        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scale animation effect
                colorButton.startAnimation(clickAnimation);

                // Cycles 0..9: 0 is white, 1 is black and 2 to 9 each pick a new random opaque
                // colour, so eight of every ten clicks give a random colour.
                colorIndex = (colorIndex < 9) ? (colorIndex + 1) : 0;
                if (colorIndex == 0) {
                    captionView.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                else if (colorIndex == 1) {
                    captionView.setTextColor(getResources().getColor(R.color.colorBlack));
                }
                else {
                    // Random color
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    captionView.setTextColor(color);
                }
            }
        });

        // Increase the font size
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scale animation effect
                textSizeButton.startAnimation(clickAnimation);

                // Steps by 2 sp and wraps from 42 to 14; from the default 18 the sizes run 20, 22
                // … 42, then 14.
                textSize = (textSize < 42) ? (textSize + 2) : 14;
                captionView.setTextSize(textSize);
            }
        });

        // Change the typeface of content text
        fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Scale animation effect
                fontButton.startAnimation(clickAnimation);

                // Wraps after index 6, the last of the seven fonts.
                fontIndex = (fontIndex < 6) ? (fontIndex + 1) : 0;
                captionView.setTypeface(fonts[fontIndex]);
            }
        });

        // Change the position of content text
        positionButton.setOnClickListener(new View.OnClickListener() {
            int align;
            public void onClick(View v) {
                // Scale animation effect
                positionButton.startAnimation(clickAnimation);

                // From the default 4 the first click gives 5 (centre-right); the modulo lets the
                // counter keep growing while cycling through nine positions.
                gravityIndex += 1;
                align = Gravity.CENTER;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Rows are top, centre and bottom, and columns are left, centre and right; align
                // sets the text's own alignment to match the column.
                switch (gravityIndex % 9) {
                    case 0:
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        align = Gravity.LEFT;
                        break;
                    case 1:
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        align = Gravity.CENTER;
                        break;
                    case 2:
                        params.gravity = Gravity.TOP | Gravity.RIGHT;
                        align = Gravity.RIGHT;
                        break;
                    case 3:
                        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        align = Gravity.LEFT;
                        break;
                    case 4:
                        params.gravity = Gravity.CENTER;
                        align = Gravity.CENTER;
                        break;
                    case 5:
                        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                        align = Gravity.RIGHT;
                        break;
                    case 6:
                        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        align = Gravity.LEFT;
                        break;
                    case 7:
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        align = Gravity.CENTER;
                        break;
                    case 8:
                        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        align = Gravity.RIGHT;
                        break;
                }
                // New layout params are built on every click, so any earlier margins on the
                // caption are dropped.
                captionView.setLayoutParams(params);
                captionView.setGravity(align);
            }
        });

        // Requests an interstitial from the ad unit in resources; the load callback receives this
        // activity.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        InterstitialAd.load(this, getResources().getString(R.string.ads_interstitial2), adRequest,
                new InterstitialLoadCallback(this));
    }

    /**
     * Renders the frame and writes it as a maximum-quality JPEG into the Pictures folder, then
     * shows a toast. On Android 11 and above it goes through MediaStore without a permission.
     * Below that, if storage permission is missing, it requests it, stores DEFAULT_CODE and
     * returns, so the grant handler calls it again.
     */
    public final void saveImage() throws IOException {
        Bitmap b = captureView(container);
        Calendar calendar = Calendar.getInstance();
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(calendar.getTime());
        String timeNow =  new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(calendar.getTime());

        // Splitting removes the "/" and ":" separators, since "/" cannot appear in a file name.
        String[] dateSplitter = date.split("/");
        String[] timeSplitter = timeNow.split(":");
        date = dateSplitter[0] + dateSplitter[1] + dateSplitter[2];
        String time = timeSplitter[0] + timeSplitter[1] + timeSplitter[2];

        OutputStream fos = null;
        // The name has the form caption + MMddyyyy + "h" + HHmmss + .jpg, so two saves in the same
        // second produce the same name.
        String fileName = "caption" + date + "h" + time + ".jpg";

        // On Android 11 and above MediaStore assigns the storage location from RELATIVE_PATH, so
        // no storage permission is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // requireNonNull turns a failed insert into a NullPointerException; only IOException
            // is caught by the callers.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Objects.requireNonNull(fos);
            fos.close();
        }
        else {
            // A toast is shown only after a successful write; this early return shows none.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingAction = DEFAULT_CODE;
                ActivityCompat.requestPermissions(DrawerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;     // Must wait for this permission
            }

            // Writes directly to the public Pictures directory, which needs the write permission
            // checked above.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(imagesDir, fileName);
            fos = new FileOutputStream(file);

            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fos.close();
            }
        }
        Toast.makeText(getApplicationContext(), "Image is saved on Picture folder", Toast.LENGTH_LONG).show();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size; the view must already
     * be laid out, because Bitmap.createBitmap rejects a width or height of 0.
     */
    public static Bitmap captureView(View view) {
        // Create bitmap and draw layout onto it
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Re-applies the view's current bounds so it draws at its present position before being
        // drawn to the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return b;
    }



    /**
     * Shows the picture returned by the picker (request code 1) in place of the bundled one; a
     * cancelled or failed pick does nothing, and a failure while decoding shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK together with non-null data guards against a cancelled picker.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)  {
            try {
                final Uri imageUri = data.getData();
                try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    mainImage.setImageBitmap(selectedImage);
                }
            } catch (Exception e) {
                try {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    Toast.makeText(this, "Please select other image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    // TOOLBAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer_menu, menu);
        return true;
    }

    /**
     * Share goes straight ahead when no permission is needed or it is already granted; otherwise
     * pendingAction 1 defers it to the permission callback. Save handles its own permission check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle share and save actions
        int id = item.getItemId();
        if (id == R.id.action_share_drawer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareImage();
            }
            else {
                pendingAction = 1;
                ActivityCompat.requestPermissions(DrawerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        // IOExceptions from saving are reported with a toast instead of being thrown.
        if (id == R.id.action_save_drawer) {
            try {
                saveImage();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Save error!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 1 is handled; a grant replays the action stored in pendingAction, and a
     * denial only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Any code other than 0 or 1 (in practice 2, set by the item click) opens the
                // gallery picker.
                switch (pendingAction) {
                    case DEFAULT_CODE:  // DEFAULT_CODE means save image
                        try {
                            saveImage();
                        } catch (IOException e) {
                            Toast.makeText(getApplicationContext(), "Save error", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        shareImage();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "Chose a picture from gallery", Toast.LENGTH_SHORT).show();
                        Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPicker, 1);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders the frame, inserts it into the shared image collection so other apps can read it,
     * and sends its content URI through a chooser. Any failure along the way is printed and shown
     * as a toast.
     */
    public final void shareImage() {
        Bitmap dbmp = captureView(container);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");

        // Save to public storage to view the image for everyone
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, "Captions");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        try {
            // No RELATIVE_PATH or display name is set, so the collection's defaults decide where
            // and under what name each shared image is stored.
            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = getContentResolver().openOutputStream(imageUri);
            dbmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Objects.requireNonNull(out).close();
            // The content URI, not a file path, is passed as the stream, so the receiving app
            // reads it through the content resolver.
            i.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(i, "Share Image"));
        }
        catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(getApplicationContext(), "Share error!", Toast.LENGTH_SHORT).show();
        }
    }
}
