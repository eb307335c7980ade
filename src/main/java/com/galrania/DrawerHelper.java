/*
 * Builds the navigation drawer's rows from fixed lists of title and icon resources and turns taps
 * on them into callbacks. initializeAppMenu must run first: it inflates one row per title, tags
 * each row with its list index, registers this object as the click listener, and wires the brand
 * link text. onClick maps a tapped row's index back to its title resource ID, hands that ID to the
 * registered DrawerHelperCallback, and then closes the drawer; a tap on the brand text opens the
 * site in a browser instead.
 */
package com.galrania;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DrawerHelper implements View.OnClickListener {

    private static final String url = "http://www.puzzleapps.example";
    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    /**
     * The order here sets each row's index tag and must match the icon array; the callback
     * receives the resource ID at the tapped index.
     */
    private final int[] mScreenTitles = {R.string.eye_test, R.string.app_2048, R.string.follow_us, R.string.share};
    private int lastSelectedID = 0;
    private DrawerHelperCallback drawerHelperCallback;

    DrawerHelper(Activity activity, DrawerLayout drawerLayout) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
    }

    public void setLastSelectedID(int lastSelectedID) {
        this.lastSelectedID = lastSelectedID;
    }

    private DrawerHelperCallback getDrawerHelperCallback() {
        return drawerHelperCallback;
    }

    void setDrawerHelperCallback(DrawerHelperCallback drawerHelperCallback) {
        this.drawerHelperCallback = drawerHelperCallback;
    }

    void initializeAppMenu() {
        LinearLayout drawerItemsLayout = (LinearLayout) mActivity.findViewById(R.id.drawerItemsLayout);
        if (drawerItemsLayout != null) {

            // Runs parallel to mScreenTitles: icon i goes on row i, so this array needs at least
            // as many entries as there are titles.
            int[] images = { R.drawable.icon_kukukube, R.drawable.best2048_icon, R.drawable.facebook, R.drawable.share};

            for (int i = 0; i < mScreenTitles.length; i++) {
                View drawerItem = mActivity.getLayoutInflater().inflate(R.layout.drawer_item, null);
                drawerItem.setTag(i);
                drawerItem.setOnClickListener(this);
                TextView itemViewTxt = (TextView) drawerItem.findViewById(R.id.itemViewTxt);
                itemViewTxt.setText(mScreenTitles[i]);
                ImageView itemViewImg = (ImageView) drawerItem.findViewById(R.id.itemViewImg);
                itemViewImg.setImageResource(images[i]);
                itemViewImg.clearColorFilter();
                drawerItemsLayout.addView(drawerItem);
                // ARGB with alpha 0x33 (51 of 255, about 20%), giving a translucent white behind
                // both the text and the icon.
                int color = 0x33ffffff;
                itemViewTxt.setBackgroundColor(color);
                itemViewImg.setBackgroundColor(color);
            }

            TextView brandURLViewBt = (TextView) mActivity.findViewById(R.id.brandURLViewBt);
            brandURLViewBt.setText(url.substring(7));
            brandURLViewBt.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.brandURLViewBt) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);

        } else {
            Object tag = view.getTag();
            // Rows built in initializeAppMenu carry an Integer tag; a view without one is ignored.
            if (tag != null && tag instanceof Integer) {
                int selectedIndex = (int) tag;
                lastSelectedID = selectedIndex;

                DrawerHelperCallback drawerHelperCallback = getDrawerHelperCallback();
                if (drawerHelperCallback != null) {
                    drawerHelperCallback.onDrawerClickAction(mScreenTitles[selectedIndex]);
                }

                if (mDrawerLayout != null) {
                    // The close is posted with a 100 ms delay on the drawer's message queue
                    // instead of running at once.
                    mDrawerLayout.postDelayed(new Runnable() {
                        public void run() {
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                        }
                    }, 100);
                }
            }
        }
    }

    interface DrawerHelperCallback {
        void onDrawerClickAction(int id);
    }

}
