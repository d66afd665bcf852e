/*
 * Shows a swipeable pager of picture quotes that opens at the position passed in the launching
 * intent, and lets the user save, share or set the current picture as wallpaper. Each action
 * builds the image address from the pager's current position plus one. It shows the shared
 * progress dialog and starts an AsyncTask that downloads the bitmap through downloadBitmap on a
 * background thread, then finishes the action in onPostExecute on the UI thread. Below Android R,
 * save and share first need storage permission. The permission callback replays the action
 * recorded in pendingAction.
 */
package son.tung.mtp.captionsandstatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ImagePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class PagerImageActivity extends AppCompatActivity {
    /**
     * Static, so it holds the pager of the most recently created instance; every action reads its
     * current item to pick which image to download.
     */
    public static ViewPager viewPager;
    /**
     * Replaced on every action; each task's onPostExecute cancels whichever dialog is stored here
     * when it finishes, so overlapping actions share one field.
     */
    public ProgressDialog progressDialog;
    public ImageView saveButton, shareButton, wallpaperButton;
    public boolean firstScroll = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Records which button asked for storage permission: 1 means share, and any other value (the
     * default 0 means save) leads onRequestPermissionsResult to run the save path.
     */
    public int pendingAction;

    /**
     * Blocking HTTP fetch decoded straight into a Bitmap, so it must run off the main thread,
     * which is why only the tasks' doInBackground calls it; it returns null on an IOException, and
     * decodeStream also yields null when the bytes are not a decodable image.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The input stream is closed by try-with-resources before the finally block runs, so
            // the connection is released only after the stream is closed, on success or failure.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bar colours can only be set from Lollipop on; older devices keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        setContentView(R.layout.activity_page_image);

        Toolbar toolbar = findViewById(R.id.toolbar_page_image);
        setSupportActionBar(toolbar);
        TextView titleText = toolbar.findViewById(R.id.title_page_image);
        titleText.setText("Picture Quotes");

        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = findViewById(R.id.view_pager);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share2);
        wallpaperButton = findViewById(R.id.set_wall);

        Intent intent = getIntent();
        // Precondition: the launching intent must carry a "data" bundle; a missing "img_position"
        // key makes getInt return 0, so the pager opens on the first page.
        Bundle bundle = intent.getBundleExtra("data");
        int imagePosition = bundle.getInt("img_position");

        ImagePagerAdapter myFragmentPagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), 89);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Passing false jumps straight to the requested page without the swipe animation.
        viewPager.setCurrentItem(imagePosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float posOffset, int posPixelsOffset) {
                if (firstScroll) {
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //set onClick for back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wallpaper asks for confirmation first; no storage permission is involved because the
        // bitmap goes straight to WallpaperManager.
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PagerImageActivity.this);
                builder.setTitle("Set Image as Wallpaper?");
                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog = new ProgressDialog(PagerImageActivity.this);
                        progressDialog.setMessage("Waiting...");
                        progressDialog.show();
                        // Pager positions are zero-based while image names start at 1, so position
                        // 0 fetches image1.jpg and position 4 fetches image5.jpg.
                        int pageNumber = viewPager.getCurrentItem() + 1;
                        new SetWallpaperTask().execute(new String[]{
                                "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android R on, the share goes through a MediaStore insert without a
                // WRITE_EXTERNAL_STORAGE check; older versions check the permission first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    progressDialog = new ProgressDialog(PagerImageActivity.this);
                    progressDialog.setMessage("Waiting HD image...");
                    progressDialog.show();
                    int pageNumber = viewPager.getCurrentItem() + 1;
                    new ShareImageTask().execute(new String[]{
                            "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                } else {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Remembered so the permission callback, which only gets the shared
                        // request code 1, knows to share rather than save once access is granted.
                        pendingAction = 1;
                        ActivityCompat.requestPermissions(PagerImageActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        progressDialog = new ProgressDialog(PagerImageActivity.this);
                        progressDialog.setMessage("Waiting HD image...");
                        progressDialog.show();
                        int pageNumber = viewPager.getCurrentItem() + 1;
                        new ShareImageTask().execute(new String[]{
                                "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                    }
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    progressDialog = new ProgressDialog(PagerImageActivity.this);
                    progressDialog.setMessage("Saving HD image...");
                    progressDialog.show();
                    int pageNumber = viewPager.getCurrentItem() + 1;
                    new SaveImageTask().execute(new String[]{
                            "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                } else {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Same request code as share; the 0 here is what routes the callback to
                        // the save path.
                        pendingAction = 0;
                        ActivityCompat.requestPermissions(PagerImageActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        progressDialog = new ProgressDialog(PagerImageActivity.this);
                        progressDialog.setMessage("Saving HD image...");
                        progressDialog.show();
                        int pageNumber = viewPager.getCurrentItem() + 1;
                        new SaveImageTask().execute(new String[]{
                                "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both buttons request with code 1, so this single case handles them, with pendingAction
        // choosing the action.
        switch (requestCode) {
            case 1: {
                // grantResults can be empty when the request is interrupted, so the length check
                // keeps the index from failing and treats that as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingAction == 1) {
                        progressDialog = new ProgressDialog(PagerImageActivity.this);
                        progressDialog.setMessage("Waiting HD image...");
                        progressDialog.show();
                        int pageNumber = viewPager.getCurrentItem() + 1;
                        new ShareImageTask().execute(new String[]{
                                "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                    } else {
                        progressDialog = new ProgressDialog(PagerImageActivity.this);
                        progressDialog.setMessage("Saving HD image...");
                        progressDialog.show();
                        int pageNumber = viewPager.getCurrentItem() + 1;
                        new SaveImageTask().execute(new String[]{
                                "https://images.example/caption-and-status/image" + pageNumber + ".jpg"});
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Downloads the current image in the background, then writes it into the shared image
     * collection so other apps can read it through a content Uri.
     */
    public class ShareImageTask extends AsyncTask {

        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(Object result) {
            // The result is null when the download failed. compress then throws inside the try,
            // the inserted image is deleted again and the user sees the failure toast instead of a
            // crash.
            Bitmap picture = (Bitmap) result;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "Captions");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = null;
            try {
                // The MediaStore row is created first to obtain a Uri, and the JPEG bytes are then
                // streamed into it; the row stays in the gallery after a successful share.
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                }
                // The chooser receives the content Uri rather than a file path, so the target app
                // reads the image through the content resolver.
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image"));
            } catch (Exception e) {
                // Removes the half-written MediaStore entry so a failed share leaves no empty
                // image behind.
                if (uri != null) getContentResolver().delete(uri, null, null);
                Log.e("PagerImageActivity", e.getMessage());
                Toast.makeText(getApplicationContext(), "Share fail! Check your internet connection.", Toast.LENGTH_SHORT).show();
            }
            // Runs on both the success and the failure path, so the dialog never stays open after
            // the task ends.
            progressDialog.cancel();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Runs on the background thread; the single String array passed to execute arrives as
            // params, and its first element is the image address.
            return downloadBitmap(((String[]) params)[0]);
        }
    }

    /**
     * Downloads the current image and stores it as a JPEG in the Pictures folder, choosing
     * MediaStore from Android R on and a direct file write before that.
     */
    public class SaveImageTask extends AsyncTask {

        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(Object result) {
            Bitmap picture = (Bitmap) result;

            // Checks the SDK at save time rather than trusting the click path, so the storage
            // route matches the running version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentResolver resolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, buildFileName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the entry under the public Pictures directory without any
                // file path or storage permission.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // The insert sits outside the try, so the entry exists before writing starts and
                // the catch can delete it; a null download makes compress throw inside the try and
                // that entry is removed.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    try (OutputStream outStream = resolver.openOutputStream(uri)) {
                        // Quality 100 is the maximum JPEG quality, so the re-encoded file is as
                        // close to the downloaded image as this format allows.
                        picture.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    }
                    Toast.makeText(getApplicationContext(), "Image is saved on Picture folder", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    if (uri != null) resolver.delete(uri, null, null);
                    Log.e("PagerImageActivity", e.getMessage());
                    Toast.makeText(getApplicationContext(), "Save fail! Check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Legacy route writing into the Pictures folder under the external storage root;
                // it depends on the permission granted before this task was started.
                File sdDir = Environment.getExternalStorageDirectory();
                String path = sdDir.getAbsolutePath() + "/Pictures";
                File file = new File(path);
                // Creates the Pictures folder and any missing parents on first use; an existing
                // folder is left as is.
                if (!file.exists()) file.mkdirs();
                String displayName = buildFileName();
                // The timestamped name from buildFileName makes saves in different seconds produce
                // different files.
                file = new File(file, displayName);
                try {
                    try (OutputStream outStream = new FileOutputStream(file)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                    }
                    Toast.makeText(getApplicationContext(),"Image is saved in \n" + "sdCard/Pictures/" + displayName, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Opening the FileOutputStream already created the file, so a failed compress,
                    // including a null download, would leave an empty file without this delete.
                    file.delete();
                    Toast.makeText(getApplicationContext(), "Save error! Please connect internet", Toast.LENGTH_SHORT).show();
                }
            }

            // Shared by both storage routes so the dialog is dismissed however the save ended.
            progressDialog.cancel();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return downloadBitmap(((String[]) params)[0]);
        }

    }

    /**
     * Downloads the current image and applies it as the device wallpaper, checking for a failed
     * download before use.
     */
    public class SetWallpaperTask extends AsyncTask {

        @Override
        public void onPostExecute(Object result) {
            Bitmap picture = (Bitmap) result;
            // A null result means the download or the decoding failed, so no wallpaper call is
            // made and only the error toast appears.
            if(picture == null) {
                Toast.makeText(getApplicationContext(), "Set Wallpaper error! Please connect internet",
                        Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            } else {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(PagerImageActivity.this);
                    // setBitmap can throw IOException, which is reported with a separate error
                    // message from the download failure.
                    wallpaperManager.setBitmap(picture);
                    Toast.makeText(getApplicationContext(), "Set Wallpaper successful!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Set Wallpaper error!", Toast.LENGTH_SHORT).show();
                }
                progressDialog.cancel();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            return downloadBitmap(((String[]) params)[0]);
        }
    }

    /**
     * Builds a per-second name of the form caption_MMddyyyyhHHmmss.jpg: month, day and four-digit
     * year, the letter h, then hour, minute and second, all taken from one Calendar reading.
     */
    public String buildFileName() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat
                = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()); //formatting date
        String date = dateFormat.format(calendar.getTime());
        SimpleDateFormat timeFormat
                = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()); //formatting time
        String time = timeFormat.format(calendar.getTime());
        // The date is split on "/" and the time on ":", giving three parts each that are
        // concatenated without separators, so the name has no slashes or colons.
        String[] dates = date.split("/"), times = time.split(":");
        String displayName = dates[0] + dates[1] + dates[2] + "h"
                + times[0] + times[1] + times[2];
        return "caption_" + displayName + ".jpg";
    }
}
