/*
 * Builds the home screen by stacking one generated button per home data entry, each placed below
 * the one before by view id. It also hides the home view while any fragment sits on the back stack
 * and shows it again once the stack is empty.
 */
package org.alsaria.wellwoman.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.alsaria.wellwoman.R;
import org.alsaria.wellwoman.data.DataHome;
import org.alsaria.wellwoman.utils.AppInfo;

/**
 * The home: one tile per topic, each opening its section in R.id.container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View home = findViewById(R.id.home);
        RelativeLayout list = findViewById(R.id.list);
        // NO_ID for the first tile means nothing sits above it; each later tile is anchored below
        // the id of the tile before.
        int topViewID = View.NO_ID;
        for (DataHome data : AppInfo.getHomeDataList(this)) {
            int viewID = View.generateViewId();
            AppInfo.dynamicallyGenerateButton(this, list, this, topViewID, View.NO_ID, viewID, data.getTitle(), data.getTitle(), 0, "#000000", "", data);
            topViewID = viewID;
        }
        // The home shows while no section is on the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                home.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }
}
