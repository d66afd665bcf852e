/*
 * Builds the home screen: an image slider that starts on a random page and steps forward every few
 * seconds while the activity is resumed, a picture grid and a category grid that each show four
 * entries from one of several fixed index sets, and tiles that open other screens. Most navigation
 * taps first check interstitialAd; when an ad is loaded, the tap records its target in
 * pendingAction and clickedPosition and shows the ad instead of starting the activity, otherwise
 * it starts the activity at once. Picture taps also require a mobile or Wi-Fi connection, checked
 * by isOnline. onCreate also starts the ad SDK setup, loads a banner and the first interstitial,
 * while onResume and onPause start and cancel the slide timer.
 */
package son.tung.mtp.captionsandstatus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdDismissCallback;
import unnamed.InitializationListener;
import unnamed.BannerAdListener;
import unnamed.CategoryDatabase;
import androidx.fragment.app.FragmentManager;
import unnamed.InterstitialAd;
import unnamed.RequestCallback;
import unnamed.InterstitialAdLoadCallback;
import unnamed.Category;
import unnamed.InitTask;
import unnamed.AdStateCallback;
import unnamed.MobileAdsInitListener;
import unnamed.MobileAdsManager;
import unnamed.UiHandler;
import unnamed.ConfigKey;
import unnamed.PictureAdapter;
import unnamed.Logger;
import unnamed.CategoryAdapter2;
import unnamed.AdRequest;
import unnamed.PagerAdapter;
import unnamed.AdCallbackArg;
import unnamed.GlobalSettings;
import unnamed.AdSdkInitializer;
import unnamed.OnInitListener;
import unnamed.Data;
import unnamed.LoadAdError;
import unnamed.AdsConfig;

public class MainActivity extends AppCompatActivity {

    public GridView categoriesGrid;
    public GridView picturesGrid;

    public ArrayList<Category> categories;

    public Context context;
    public Random random;
    /**
     * pageCount is Data.pages.length; currentPage is the slider index, re-read from the pager on
     * each timer tick.
     */
    public int pageCount,currentPage;
    public TextView titleView;
    /**
     * Created while the activity is constructed on the main thread, so it runs posted work there;
     * timer ticks post slide changes through it instead of touching the ViewPager from the timer
     * thread.
     */
    public final Handler handler = new Handler();
    public ViewPager viewPager;
    /**
     * A new Timer is made in each onResume and cancelled in onPause.
     */
    public Timer timer;

    /**
     * Null until an interstitial load succeeds and reset to null when a load fails; every ad-gated
     * handler branches on it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Position of the tapped cell inside its grid, not an index into the data; handlers map it
     * through shownImages or shownCategories.
     */
    public int clickedPosition;
    public int pendingAction; //0:navigate to category activity, 1:navigate to eachcategory activity, 2:navigate to allimage activity, 3: navigate to pager activity

    public LinearLayout categoriesLayout, picturesLayout, drawLayout,favoriteLayout;
    public TextView viewAllCategories, viewAllImages;

    public Toolbar toolbar;
    public int categoryStyle,pictureStyle;
    public Random styleRandom=new Random();
    public static final int DEFAULT_CODE=0;

    public CategoryDatabase database;
    public SharedPreferences preferences;
    public ImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;       //this.context have to be assigned before its use because dialog need context to show
        // setStatusBarColor needs API 21; the light status bar flag was added in API 23.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {    //if SDK>=Lollipop
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);    //let the window draw the status bar background
            window.setStatusBarColor(this.getResources().getColor(android.R.color.white));  // set background color of status bar
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //set status bar text and icon to black color
        }

        // Categories are read and the helper is closed straight away; the list is read again
        // further down before the grid adapter receives it.
        database=new CategoryDatabase(this);
        categories=database.getCategories();
        database.dbHelper.close();

        preferences=getSharedPreferences("my_data", Context.MODE_PRIVATE);

        setContentView(R.layout.activity_main);

        iconView=findViewById(R.id.icon_main);

        toolbar = findViewById(R.id.toolbar_main);
        viewPager = findViewById(R.id.view_pager_main);
        picturesGrid = findViewById(R.id.gridview_main_1);
        categoriesGrid = findViewById(R.id.gridview_main_2);

        categoriesLayout = findViewById(R.id.layout_categories);
        picturesLayout = findViewById(R.id.layout_pictures);
        drawLayout=findViewById(R.id.layout_draw);
        favoriteLayout=findViewById(R.id.layout_favorite);

        viewAllCategories = findViewById(R.id.tv_view_all_categories);
        viewAllImages = findViewById(R.id.tv_view_all_images);

        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);                              //remove Appbar Shadow
        }

        titleView = toolbar.findViewById(R.id.title_main); //set appbar title text
        titleView.setText(getResources().getString(R.string.app_name));


        FragmentManager manager = getSupportFragmentManager();
        PagerAdapter adapter = new PagerAdapter(manager);

        viewPager.setAdapter(adapter);                                //set the first view of image slide view
        random = new Random();
        // nextInt(n) returns 0 to n-1, so the start page is always a valid slider index;
        // Data.pages must be non-empty or nextInt throws IllegalArgumentException.
        currentPage = random.nextInt(Data.pages.length);   //get the first image in random.
        pageCount = Data.pages.length;                                   //set how many page/image in image slide view

        // false jumps to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPage, false);      //set the first image
        viewPager.setClipToPadding(false);

        // With clipToPadding off, side padding lets the neighbouring pages peek in; the first page
        // has no left neighbour and the last no right one, so padding is added only on sides that
        // have a page. Example: with 5 pages, currentPage 4 gives padding 40 on the left only.
        if (currentPage == 0) {                                       //set padding to the 1st item in viewpager
            viewPager.setPadding(0, 0, 40, 0);
        } else if (currentPage == pageCount - 1) {                     //set padding to the last item in viewpager
            viewPager.setPadding(40, 0, 0, 0);
        } else {                                                      //set padding to the middle item in viewpager
            viewPager.setPadding(40, 0, 40, 0);
        }
        // Gap in pixels between adjacent pages.
        viewPager.setPageMargin(10);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {           //add pagechange listener

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }
        });




        // nextInt(4) gives 0 to 3; 0 and 1 pick their own arrays, while 2 and 3 both fall to
        // default, so the third set is used half the time.
        pictureStyle=styleRandom.nextInt(4);
        switch (pictureStyle) {
            case 0:
                int[] style1 = {2, 28, 56, 75};       // 1-based numbers of the pictures shown in the grid
                // shownImages is static, so the chosen set is shared with the adapter and read
                // again in the click handler to turn a cell position into a picture number.
                PictureAdapter.shownImages = style1;
                break;
            case 1:
                int[] style2 = {4, 9, 78, 25};
                PictureAdapter.shownImages = style2;
                break;
            default:
                int[] style3 = {30, 43, 71, 52};
                PictureAdapter.shownImages = style3;
                break;
        }
        PictureAdapter pictureAdapter = new PictureAdapter(this);     //set up adapter
        picturesGrid.setAdapter(pictureAdapter);                      //pass adapter to gridview


        picturesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {      // on image item is clicked
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                clickedPosition = position;

                // When isOnline returns false, no ad is shown and no activity is started; only the
                // toast appears.
                if (isOnline(MainActivity.this)==true) {

                    if (interstitialAd != null) {

                        // 3 marks the pager screen as the target; the intent itself is not started
                        // here.
                        pendingAction = 3;
                        interstitialAd.show(MainActivity.this);

                    } else {

                        Intent intent = new Intent(MainActivity.this, PagerImageActivity.class);
                        Bundle bundle = new Bundle();
                        // The stored numbers are 1-based, so subtracting 1 gives a 0-based picture
                        // index; with the first set, tapping cell 1 sends 28 - 1 = 27.
                        bundle.putInt("img_position", PictureAdapter.shownImages[clickedPosition] - 1);
                        intent.putExtra("data", bundle);
                        startActivity(intent);

                    }

                }else{
                    Toast.makeText(getApplicationContext(), "Please conect to internet!", Toast.LENGTH_SHORT).show();

                }
            }
        });




        // Replaces the list loaded near the top of onCreate, so the adapter and click handler use
        // this second read.
        database=new CategoryDatabase(this);
        categories=database.getCategories();
        database.dbHelper.close();

          // Same scheme as the picture style: values 2 and 3 both use the default set.
          categoryStyle=styleRandom.nextInt(4);

        switch (categoryStyle){


            case 0:
                int[] style1 = {4,7,13,25};
                CategoryAdapter2.shownCategories=style1;
                break;

            case 1:
                int[] style2 = {3,7,11,22};
                CategoryAdapter2.shownCategories=style2;
                break;

             default:
                 int[] style3 = {1, 5,11,22};
                 CategoryAdapter2.shownCategories = style3;
                 break;


        }
        CategoryAdapter2 categoryAdapter = new CategoryAdapter2(this, categories);
        categoriesGrid.setAdapter(categoryAdapter);


        categoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                clickedPosition = position;
                // Category taps have no connectivity check, unlike picture taps.
                if (interstitialAd != null) {

                    pendingAction = 1;
                    interstitialAd.show(MainActivity.this);

                } else {

                    // shownCategories holds 1-based positions in the categories list; with
                    // {3,7,11,22}, cell 0 picks categories.get(2). The list needs at least as many
                    // entries as the largest number, or get throws IndexOutOfBoundsException.
                    Category category = categories.get(CategoryAdapter2.shownCategories[clickedPosition] - 1);  // each category will show corresponding list, so passing category as an argument
                    Intent intent = new Intent(MainActivity.this, EachCategoryActivity.class);
                    Bundle bundle = new Bundle();

                    // Only the id and title travel, inside a bundle stored under the "data" extra.
                    bundle.putInt("category_id", category.id);
                    bundle.putString("category_title", category.title);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            }

        });

        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the context field set at the start of onCreate.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(R.drawable.icon);
                builder.setTitle("Captions & Status");
                builder.setMessage("Check out the Best collection of Captions, Status and Picture Quotes!\n-Supported by Example Apps\n-Version 1.1");

                builder.setPositiveButton("Share App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Built from this app's own package name, so the shared text points to
                        // this app's store page.
                        String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent intent = new Intent();                                         //open share activity
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, link);
                        // The link also serves as the chooser's title.
                        context.startActivity(Intent.createChooser(intent, link));
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("Privacy Policy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);                //open browser activity and go to privacy policy website
                        browserIntent.setData(Uri.parse("https://privacy-policy.example/home"));
                        startActivity(browserIntent);
                        dialog.cancel();
                    }
                });

                AlertDialog dialog=builder.create();
                dialog.show();

            }
        });



        // The categories layout and the view-all text below behave identically: ad first when one
        // is loaded, otherwise the all-categories screen, with pendingAction 0.
        categoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {

                    pendingAction = 0;
                    interstitialAd.show(MainActivity.this);

                } else {
                    Intent intent = new Intent(MainActivity.this, AllCategoriesActivity.class);
                    startActivity(intent);
                }
            }
        });

        viewAllCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {

                    pendingAction = 0;
                    interstitialAd.show(MainActivity.this);

                } else {
                    Intent intent = new Intent(MainActivity.this, AllCategoriesActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same pattern as the picture grid, with target 2 for the all-images screen; the view-all
        // text below repeats it.
        picturesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isOnline(MainActivity.this) == true) {
                    if (interstitialAd != null) {

                        pendingAction = 2;
                        interstitialAd.show(MainActivity.this);

                    } else {

                        Intent intent = new Intent(MainActivity.this, AllImagesActivity.class);
                        startActivity(intent);

                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Please conect to internet!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        viewAllImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isOnline(MainActivity.this) == true) {

                    if (interstitialAd != null) {

                        pendingAction = 2;
                        interstitialAd.show(MainActivity.this);

                    } else {
                        Intent intent = new Intent(MainActivity.this, AllImagesActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Please conect to internet!", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // The favorites and draw tiles open their screens directly, with no ad or connectivity
        // check.
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.this,FavoriteActivity.class);
                startActivity(intent);
            }
        });
        drawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.this,DrawerActivity.class);
                startActivity(intent);
            }
        });

        // The callback ignores the status it receives; it is registered so the manager has a
        // listener to notify.
        OnInitListener initListener = new OnInitListener(){          // initialize the Mobile Ads SDK

            @Override
            public void onInitialized(AdCallbackArg status) {

            }

        };
        // State is read and changed under adsManager.lock so only one caller runs setup: while
        // setup is in progress the listener is queued, once it has finished the status is fetched,
        // and otherwise this call marks it initializing and runs setup.
        MobileAdsManager adsManager = MobileAdsManager.getInstance();
        synchronized (adsManager.lock) {
            if (adsManager.initializing) {
                MobileAdsManager.getInstance().listeners.add(initListener);
            } else if (adsManager.initialized) {
                adsManager.getStatus();
            } else {
                // Set before setup begins, so another entry during setup takes the queueing
                // branch.
                adsManager.initializing = true;
                MobileAdsManager.getInstance().listeners.add(initListener);
                try {
                    if (AdSdkInitializer.instance == null) {
                        AdSdkInitializer.instance = new AdSdkInitializer();
                    }
                    AdSdkInitializer.instance.setUp(this, null);
                    adsManager.connect(this);
                    adsManager.service.setMobileAdsInitListener(new MobileAdsInitListener(adsManager));
                    adsManager.service.setInitializationListener(new InitializationListener());
                    adsManager.service.initialize();
                    adsManager.service.sendRequest(null, new RequestCallback<>(null));
                    AdsConfig.load(this);
                    ConfigKey<Boolean> initKey = AdsConfig.initializationKey;
                    // When the configured flag is false and the version string does not end in 0,
                    // the message is logged, a state callback is installed and an InitTask
                    // carrying the listener is posted to the UI handler.
                    if (!GlobalSettings.current.flags.get(initKey).booleanValue() && !adsManager.getVersion().endsWith("0")) {
                        Logger.log("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.stateCallback = new AdStateCallback(adsManager);
                        UiHandler.handler.post(new InitTask(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    Logger.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Loading is asynchronous; until its callback fires, interstitialAd stays null and taps
        // navigate directly.
        loadInterstitialAd();
        AdView adView1 = findViewById(R.id.av_banner_main);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The banner gets its own request object, built the same way as the interstitial's.
        AdRequest adRequest = new AdRequest(requestBuilder);

        adView1.loadAd(adRequest);
        adView1.setAdListener(new BannerAdListener(this,adView1));

    }

    /**
     * Requests one interstitial for the ad unit id in R.string.ads_interstitial1. On success it
     * stores the ad and attaches a dismiss callback bound to this activity; on failure it clears
     * the field, so taps fall back to direct navigation.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);

        InterstitialAd.load(this, getResources().getString(R.string.ads_interstitial1), adRequest,
                new InterstitialAdLoadCallback(){

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(MainActivity.this));
                    }
                });
    }

    /**
     * Checks the mobile network first, then Wi-Fi, and returns true if either reports CONNECTED;
     * other transports count as offline. Any exception, such as a null ConnectivityManager, is
     * printed and yields false.
     */
    public static boolean isOnline(Context context) {              //check internet connection
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {              // to stop timer
        // Stops the timer thread so no slide changes are posted while paused; onResume builds a
        // new Timer because a cancelled Timer can't be scheduled again.
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {                             // to change image in the image slider periodically
        super.onResume();
        final Runnable Update = new Runnable() {            // Creating runnable for execution each
            public void run() {                             // time when the timer will fire
                // Starts from the pager's current item, so a manual swipe sets where the next
                // automatic step begins.
                currentPage = viewPager.getCurrentItem();

                // Wraps to the first page after the last; with 5 pages, item 4 becomes 5, equals
                // pageCount and is reset to 0.
                if (++currentPage == pageCount) {
                    currentPage = 0;
                }
                // Padding follows the same first, last and middle rule as in onCreate.
                if (currentPage == 0) {
                    viewPager.setPadding(0, 0, 40, 0);
                } else if (currentPage == pageCount - 1) {
                    viewPager.setPadding(40, 0, 0, 0);
                } else {
                    viewPager.setPadding(40, 0, 40, 0);
                }
                // true animates the step, unlike the initial jump in onCreate.
                viewPager.setCurrentItem(currentPage, true);
            }
        };
        timer = new Timer();// This will create a new Thread
        timer.schedule(new TimerTask() {            // task to be scheduled
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread; posting to handler moves
                // the pager change onto the main thread.
                handler.post(Update);
            }
        }, 3000, 3000);
    }

}
