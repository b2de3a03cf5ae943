package com.qualalia.rhealthpartner.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.fragments.LoginFragment;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.network_utils.SubUrls;
import com.qualalia.rhealthpartner.utils.Constants;

/**
 * Hosts LoginFragment. Sign-up (action 21) opens the web registration page.
 */
public class LoginActivity extends AppCompatActivity implements FragmentInterface {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginFragment(), LoginFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void action(int actionId, Bundle bundle) {
        switch (actionId) {
            case Constants.FragmentInterfaceConstants.ACTION_REGISTER:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SubUrls.getUrl(Constants.UrlType.REGISTER)));
                startActivity(intent);
                break;
        }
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
