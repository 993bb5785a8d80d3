/*
 * Holds one tab's resources behind chained setters; the bar reads the package-private fields
 * directly.
 */
package com.galnoria.farmaedu.widget.bottombar;

/**
 * One tab of the BottomNavigationBar: icon and title, plus the icon and colours of its
 * unselected state.
 */
public class BottomNavigationItem {

    final int iconResource;
    final String title;
    int inactiveIconResource;
    int activeColorResource;
    int inActiveColorResource;

    public BottomNavigationItem(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
        // The unselected icon defaults to the selected one, so an item without a separate inactive
        // icon shows the same image in both states.
        this.inactiveIconResource = iconResource;
    }

    public BottomNavigationItem setInactiveIconResource(int inactiveIconResource) {
        this.inactiveIconResource = inactiveIconResource;
        return this;
    }

    /**
     * Both colour values are colour resource ids, which the bar resolves through
     * ContextCompat.getColor when it styles the label.
     */
    public BottomNavigationItem setActiveColorResource(int activeColorResource) {
        this.activeColorResource = activeColorResource;
        return this;
    }

    public BottomNavigationItem setInActiveColorResource(int inActiveColorResource) {
        this.inActiveColorResource = inActiveColorResource;
        return this;
    }
}
