package com.qualalia.rhealthpartner.model.response;

/**
 * A home button or tile (result.buttons[], result.tiles[]); id names its screen.
 */
public class HomeButton {

    private String id;
    private String badgeCount;

    public String getId() {
        return id;
    }

    public String getBadgeCount() {
        return badgeCount;
    }
}
