package com.zendalor.persistence;

/**
 * One suggestion card: icon, title, text and button resources, and the screen its button opens.
 */
public class ResultItem {

    /**
     * All four ints are resource ids, not values.
     */
    public int iconRes;
    public int titleRes;
    public int infoRes;
    public int actionRes;
    /**
     * The screen that the card's button starts.
     */
    public Class activityClass;

    public ResultItem(int iconRes, int titleRes, int infoRes, int actionRes, Class activityClass) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.infoRes = infoRes;
        this.actionRes = actionRes;
        this.activityClass = activityClass;
    }
}
