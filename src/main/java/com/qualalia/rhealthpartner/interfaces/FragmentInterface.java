package com.qualalia.rhealthpartner.interfaces;

import android.os.Bundle;

/**
 * Lets a hosted fragment drive its activity: open another screen and set up the action bar.
 */
public interface FragmentInterface {

    /**
     * actionId is a Constants.FragmentInterfaceConstants value. bundle carries the arguments for
     * the target screen.
     */
    void action(int actionId, Bundle bundle);

    void showActionBar(boolean status);

    void showHomeButton(boolean status);

    void setActionBarTitle(String title);
}
