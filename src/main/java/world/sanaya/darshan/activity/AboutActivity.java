/*
 * Shows the activity_about layout and nothing more; the home drawer's About item opens it, as
 * AppTest checks.
 */
package world.sanaya.darshan.activity;

import android.app.Activity;
import android.os.Bundle;

import world.sanaya.darshan.R;

/**
 * About screen: the app's name and what it does.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
