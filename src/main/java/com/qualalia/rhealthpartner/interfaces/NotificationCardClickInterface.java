package com.qualalia.rhealthpartner.interfaces;

/**
 * Receives the position of a tapped notification card.
 */
public interface NotificationCardClickInterface {

    /**
     * position is the index of the tapped card in the list shown.
     */
    void onNotificationCardClick(int position);
}
