package com.qualalia.rhealthpartner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.fragments.HomeFragment;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

/**
 * Hosts HomeFragment. The options menu holds the notification item, titled with the badge count
 * HomeFragment stores.
 */
public class MainActivity extends AppCompatActivity implements FragmentInterface {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeFragment(), HomeFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        int count = SharedPreferenceUtils.getInt(this, Constants.PreferenceConstants.NOTIFICATION_BADGE_COUNTER);
        menu.findItem(R.id.item_notification).setTitle(Constants.ActionbarTitle.NOTIFICATION_SCREEN + " (" + count + ")");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_notification:
                Intent intent = new Intent(this, GeneralActivity.class);
                intent.putExtra(Constants.BundleParameters.FRAGMENT_NAME, Constants.FragmentKeyNames.FRAGMENT_GET_ALL_NOTIFICATION);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void action(int actionId, Bundle bundle) {
    }

    @Override
    public void showActionBar(boolean status) {
        if (getSupportActionBar() != null) {
            if (status) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    @Override
    public void showHomeButton(boolean status) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(status);
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
