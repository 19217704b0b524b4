/*
 * Main menu screen. onCreate applies the stored locale before inflating the layout and passes the
 * database name and directory to BaseDatabase. It then checks that the database file opens,
 * copying it from the app's assets when it does not. money and wather check connectivity first;
 * when offline they show a fixed alert chosen by locale code. To exit, back must be pressed twice
 * within two seconds. backPressedOnce is the state shared between onBackPressed and
 * clearBackPressed, which resets it after the delayed MainRefreshTask posted by onBackPressed.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.tellalio.shafaferdows.data.AssetDatabaseHelper;
import com.tellalio.shafaferdows.data.BaseDatabase;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.data.StoragePaths;

import java.util.Locale;

public class MainActivity extends Activity {
    /**
     * Created in onCreate; money and wather dereference it, so they rely on onCreate having run.
     */
    ConnectionChecker connectionChecker;
    /**
     * Set by a first back press. A second press while it is still set finishes the activity.
     */
    boolean backPressedOnce;
    /**
     * Holds the result of the latest connectivity check made by money or wather.
     */
    Boolean internetAvailable = false;

    /**
     * The dialog has no buttons. Both callers pass this activity as the context.
     */
    private static void showAlert(Context context, String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.setTitle(title);
        alert.setMessage(message);
        alert.show();
    }

    public void contactUs(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    public void money(View view) {
        // When connected, the rates screen opens and the method returns. Otherwise at most one of
        // the four locale checks below can match; any other code leaves the tap with no feedback.
        this.internetAvailable = this.connectionChecker.isConnected();
        if (this.internetAvailable) {
            startActivity(new Intent(this, MoneyActivity.class));
            return;
        }
        if (LocaleManager.getInstance(this).getLocale().equals("fa")) {
            this.internetAvailable = false;
            showAlert(this, "\u062e\u0637\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("en")) {
            this.internetAvailable = false;
            showAlert(this, "Internet Error", "Check your internet access");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("ar")) {
            this.internetAvailable = false;
            showAlert(this, "\u062e\u0637\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", "\u062a\u062d\u0642\u0642 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("kr")) {
            this.internetAvailable = false;
            showAlert(this, "\u0647\u06d5\u06b5\u06d5\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a", "\u06af\u06d5\u064a\u0634\u062a\u0646\u062a\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u067e\u0634\u0643\u0646\u06d5");
        }
    }

    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            finish();
            return;
        }
        // Example: a press at 0 s sets the flag and shows the toast. A press at 1.5 s finds the
        // flag set and finishes. With no second press, the task posted for 2000 ms clears the
        // flag.
        this.backPressedOnce = true;
        Toast.makeText(this, R.string.double_exit, Toast.LENGTH_SHORT).show();
        // new Handler() binds to the current thread's looper, which is the main looper because
        // onBackPressed runs on the UI thread.
        new Handler().postDelayed(new MainRefreshTask(this), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, together with the locale setup below.
        this.connectionChecker = new ConnectionChecker(getApplicationContext());
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // super.onCreate and setContentView come after the configuration update, so the layout
        // inflates with the stored locale's resources.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String dbName = getResources().getString(R.string.shafaDB);
        // This path is later joined to the file name by plain concatenation.
        String databaseDirectory = StoragePaths.getExternalDirectory("shafa_dir");
        // The new instance is not stored; only its constructor call with the name and directory is
        // made here.
        new BaseDatabase(dbName, databaseDirectory);
        Context c = getApplicationContext();
        // Probe for the database file: opening it read-write succeeds only if the file
        // exists, and it is closed at once. The path is a plain concatenation, so the directory
        // string must already end with a separator.
        try {
            SQLiteDatabase.openDatabase(databaseDirectory + dbName, null, SQLiteDatabase.OPEN_READWRITE).close();
            // The file opened, so the copy path below is skipped.
            return;
        } catch (Exception db_file) {
            AssetDatabaseHelper db = new AssetDatabaseHelper(c, databaseDirectory, dbName);
            try {
                db.copyDatabaseFromAssets();
                return;
            } catch (Error e) {
                throw new Error("Unable to create database");
            }
        }
    }

    /**
     * Posted by onBackPressed: the next back press only warns again.
     */
    static void clearBackPressed(MainActivity activity) {
        activity.backPressedOnce = false;
    }

    public void services(View view) {
        startActivity(new Intent(this, ServicesActivity.class));
    }

    /**
     * Finishing first keeps the menu off the back stack. Language's back handling starts a new
     * MainActivity.
     */
    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }

    public void special(View view) {
        startActivity(new Intent(this, SpecialListActivity.class));
    }

    public void tourism(View view) {
        startActivity(new Intent(this, TourismListActivity.class));
    }

    public void wather(View view) {
        // Same flow and alert texts as money, but success opens WeatherActivity.
        this.internetAvailable = this.connectionChecker.isConnected();
        if (this.internetAvailable) {
            startActivity(new Intent(this, WeatherActivity.class));
            return;
        }
        if (LocaleManager.getInstance(this).getLocale().equals("fa")) {
            this.internetAvailable = false;
            showAlert(this, "\u062e\u0637\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("en")) {
            this.internetAvailable = false;
            showAlert(this, "Internet Error", "Check your internet access");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("ar")) {
            this.internetAvailable = false;
            showAlert(this, "\u062e\u0637\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", "\u062a\u062d\u0642\u0642 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a");
        }
        if (LocaleManager.getInstance(this).getLocale().equals("kr")) {
            this.internetAvailable = false;
            showAlert(this, "\u0647\u06d5\u06b5\u06d5\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a", "\u06af\u06d5\u064a\u0634\u062a\u0646\u062a\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u067e\u0634\u0643\u0646\u06d5");
        }
    }
}
