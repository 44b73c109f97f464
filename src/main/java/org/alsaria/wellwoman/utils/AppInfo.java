/*
 * Static helpers behind the app's content screens: a fixed list of home topics, a JSON dataset
 * read from the app assets, and builders that add text, images, topic buttons and striped tables
 * into a RelativeLayout. The builders stack views by anchoring each one below or above an earlier
 * view's id, so a caller chains calls by passing one view's id as the next view's topViewID. Topic
 * buttons either open WebActivity or swap in a DynamicFragment through loadFragment. The age
 * filter lives in the static HomeViewModel.ageValue: showBottomSheetDialog writes it, and
 * containsAge and setTitle read it, so callers learn of a new choice through the dialog's close
 * callback.
 */
package org.alsaria.wellwoman.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.alsaria.wellwoman.R;
import org.alsaria.wellwoman.data.DataHome;
import org.alsaria.wellwoman.implementor.DialogCloseListener;
import org.alsaria.wellwoman.main.ui.details.DynamicFragment;
import org.alsaria.wellwoman.main.ui.details.WebActivity;
import org.alsaria.wellwoman.main.ui.home.HomeViewModel;

/**
 * Every member is static, and the class keeps no state of its own; the age filter is read and
 * written only through HomeViewModel.
 */
public class AppInfo {

        /**
         * Returns a new list on each call, in display order. The first DataHome argument is an id
         * that differs from the list index for most items (bone health, listed first, carries 12,
         * while sexual history taking, eleventh, carries 0), so matching an item by position and
         * by id gives different results. Titles come from string resources and so follow the
         * device locale.
         */
        public static List<DataHome> getHomeDataList(Activity context) {
            List<DataHome> itemList = new ArrayList<>();
            itemList.add(new DataHome(12, context.getResources().getString(R.string.bone_health), R.drawable.bone));
            itemList.add(new DataHome(11, context.getResources().getString(R.string.vaginal_health), R.drawable.ic_vaginal_health));
            itemList.add(new DataHome(10, context.getResources().getString(R.string.menopause), R.drawable.ic_menopause));
            itemList.add(new DataHome(9, context.getResources().getString(R.string.fibroids), R.drawable.ic_fibroids));
            itemList.add(new DataHome(8, context.getResources().getString(R.string.brain_health), R.drawable.ic_brain_health));
            itemList.add(new DataHome(7, context.getResources().getString(R.string.irritable_bowel_syndrome), R.drawable.ic_irritable_bowel_synd));
            itemList.add(new DataHome(6, context.getResources().getString(R.string.cardiovascular_assessment), R.drawable.ic_cardiovascular_asses));
            itemList.add(new DataHome(1, context.getResources().getString(R.string.physical_exam), R.drawable.ic_physical_exam));
            itemList.add(new DataHome(4, context.getResources().getString(R.string.preventative_health_screening), R.drawable.ic_preventative_health));
            itemList.add(new DataHome(5, context.getResources().getString(R.string.anticipatory_guidance), R.drawable.ic_anticipatory_guidanc));
            itemList.add(new DataHome(0, context.getResources().getString(R.string.sexual_history_taking), R.drawable.ic_sexual_history_taking));
            itemList.add(new DataHome(2, context.getResources().getString(R.string.std_screening), R.drawable.ic_std_screening));
            itemList.add(new DataHome(3, context.getResources().getString(R.string.immunizations), R.drawable.ic_immunizations));
            itemList.add(new DataHome(13, context.getResources().getString(R.string.web_resources), R.drawable.ic_web_resources));
            return itemList;
        }

    /**
     * Parses the whole assets/json/datasets.json file on every call, with no caching. On malformed
     * JSON it prints the trace and returns an empty JSONObject instead of throwing, so callers
     * then see missing keys rather than an exception.
     */
    public static JSONObject getJSONObject(Activity activity) {
        JSONObject obj = new JSONObject();
        try {
            String jsonString = loadJSONFromAsset(activity, "json/datasets.json");
            obj = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Reads a whole asset into a byte buffer and decodes it as UTF-8; on an IOException, such as
     * an absent file, it prints the trace and returns null.
     */
    private static String loadJSONFromAsset(Activity activity, String file) {
        String json = null;
        try {

            InputStream is = activity.getAssets().open(file);
            int size;
            // The buffer starts at 1024 bytes and grows by another 1024 after every read, so a
            // read of up to 1024 bytes at offset size always fits. For example, a 1500-byte asset
            // read in full chunks fills bytes 0 to 1023 (buffer grows to 2048), then reads 476
            // bytes at offset 1024 (buffer grows to 3072), and the third read returns -1 and ends
            // the loop.
            byte[] buffer = new byte[1024];
            for (size = 0;;) {
                int read = is.read(buffer, size, 1024);
                if (read == -1) break;
                size += read;
                buffer = Arrays.copyOfRange(buffer, 0, buffer.length + 1024);
            }
            is.close();

            // skip a UTF-8 byte order mark if present
            json = new String(buffer[0] == (byte) 0xEF && buffer[1] == (byte) 0xBB && buffer[2] == (byte) 0xBF ? Arrays.copyOfRange(buffer, 3, buffer.length - 3) : buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Pass View.NO_ID as topViewID or bottomViewID to leave that side unanchored. mViewID becomes
     * the view id, so later views can anchor to it. mTextColor must be a form Color.parseColor
     * accepts, or it throws IllegalArgumentException.
     */
    public static TextView dynamicallyGenerateTextView(Activity activity, boolean isGone, RelativeLayout mRelative, Context mContext, int topViewID, int bottomViewID, int mViewID, String mText, int textSize, String align, String mTextColor, int isLargerFont) {
        // Both dimensions wrap the text; the ABOVE and BELOW rules added next are the only
        // positioning the view gets inside the RelativeLayout.
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (bottomViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.ABOVE, bottomViewID);//no bottom view id means this is the last element in the layout
        if (topViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.BELOW, topViewID);//no top view id means this is the first element in the layout
        TextView mTextView = new TextView(mContext);

        mTextView.setId(mViewID);

        // Any positive isLargerFont takes the spanned path; zero or a negative value sets the text
        // unchanged.
        if (isLargerFont > 0) {
            // enlarge the character inserted after each line break to widen the line spacing
            String text = mText.replace("\n", "\n" + '\0');
            SpannableString sstr = new SpannableString(text);
            // Every newline now has the inserted character right after it, so a newline is never
            // the last character and the span at j + 1 to j + 2 stays inside the text. For
            // example, "a\nb" becomes "a\n\0b", and the 1.75x span covers index 2 only.
            for (int j = 0; j < text.length() - 1; j++) {
                if (text.charAt(j) == '\n') {
                    RelativeSizeSpan sp2 = new RelativeSizeSpan(1.75f);
                    sstr.setSpan(sp2, j + 1, j + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTextView.setText(sstr, TextView.BufferType.SPANNABLE);
        } else
            mTextView.setText(mText);
        mTextView.setTextColor(Color.parseColor(mTextColor));
        mTextView.setPadding(5, 5, 5, 5);
        // The typeface comes from a font resource and applies to the spanned and the plain path
        // alike.
        mTextView.setTypeface(ResourcesCompat.getFont(mContext, R.font.font_regular_));
        // Linkify scans the text already set, so it has to run after setText; web URLs in that
        // text become clickable links.
        Linkify.addLinks(mTextView, Linkify.WEB_URLS);

        // The view is still added, with its id, when isGone is true; it only takes up no space
        // until it is made visible.
        if (isGone) mTextView.setVisibility(View.GONE);
        // The single-argument setTextSize reads the value in sp, so the size scales with the
        // user's font setting.
        mTextView.setTextSize(textSize);

        mRelative.addView(mTextView, mParam);
        return mTextView;
    }

    /**
     * Finds a drawable by file name at run time. mImageName is lower-cased, dashes become
     * underscores, and everything from the last dot on is dropped, so "Bone-Scan.PNG" looks up
     * bone_scan. The name must contain a dot, or substring(0, -1) throws.
     */
    public static ImageView dynamicallyGenerateImageView(Activity activity, RelativeLayout mRelative, Context mContext, int topViewID, int bottomViewID, int mViewID, String mImageName) {
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (bottomViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.ABOVE, bottomViewID);
        if (topViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.BELOW, topViewID);
        String newImageName = mImageName.toLowerCase().replace('-', '_');
        int extensionIndex = newImageName.lastIndexOf('.');
        String imageNameFormatted = newImageName.substring(0, extensionIndex);
        // getIdentifier returns 0 when no drawable in this package has that name.
        int mImageID = activity.getResources().getIdentifier(imageNameFormatted, "drawable", activity.getPackageName());
        ImageView mImageView = new ImageView(activity);
        mImageView.setImageResource(mImageID);
        mImageView.setId(mViewID);
        mImageView.setPadding(15, 5, 15, 5);
        // Keeps the drawable's aspect ratio when the view bounds are adjusted.
        mImageView.setAdjustViewBounds(true);

        mRelative.addView(mImageView, mParam);
        // Measuring with 0 specs (UNSPECIFIED) makes the measured size readable right after this
        // call, before the layout pass.
        mImageView.measure(0, 0);
        return mImageView;

    }
    /**
     * Inflates the shared list-row layout and wires its button. A sectionName that starts with
     * "http" opens WebActivity with the button text as the title and sectionName as the site; any
     * other value opens a DynamicFragment whose arguments carry sectionName and data.
     */
    public static void dynamicallyGenerateButton(FragmentActivity activity, RelativeLayout mRelative, Context mContext, int topViewID, int bottomViewID, int mViewID, String mText, String sectionName, int isChild, String mTextColor, String mDisplayMetrics, DataHome data) {
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (bottomViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.ABOVE, bottomViewID);
        if (topViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.BELOW, topViewID);
        LayoutInflater inflater = activity.getLayoutInflater();
        // With a null root, the row's layout params from the XML are not applied; mParam supplies
        // them when the row is added below.
        View view = inflater.inflate(R.layout.main_page_list_style, null, false);
        Button btn = view.findViewById(R.id.btn);

        btn.setText(mText);
        btn.setOnClickListener(v -> {
            // startsWith is case-sensitive, so a value such as "HTTP..." goes down the fragment
            // path.
            if (sectionName.startsWith("http")) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", mText);
                intent.putExtra("website", sectionName);
                NavigatorManager.startNewActivity(activity,intent);
                // Returning here keeps a web link from also loading the fragment.
                return;
            }
           DynamicFragment dynamicFragment = DynamicFragment.newInstance();

            Bundle args = new Bundle();
            args.putString("section", sectionName);
            args.putParcelable("data", data);
            dynamicFragment.setArguments(args);
            // Shown through loadFragment under the fixed tag "DynamicFragment".
            loadFragment(activity, "DynamicFragment", dynamicFragment);

        });
        // The id goes on the inflated row, not on the button, so views anchored to mViewID line up
        // against the whole row.
        view.setId(mViewID);
        mRelative.addView(view, mParam);
        view.measure(0, 0);

    }


    /**
     * If the fragment manager already holds a fragment under tag, that instance is shown and
     * newfragment is not used. replace swaps out whatever is in R.id.container, and
     * addToBackStack(null) lets Back undo the swap.
     */
    public static void loadFragment(FragmentActivity activity, String tag, Fragment newfragment) {

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if(fragment == null)
            fragment = newfragment;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, popEnter and popExit; the last two play when Back
        // reverses this transaction.
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        // commit only schedules the transaction to run later on the main thread, and it throws
        // IllegalStateException if the activity has already saved its state.
        fragmentTransaction.commit();
    }


    /**
     * Returns the default display's width in pixels. Before Jelly Bean it uses the deprecated
     * getWidth; from Jelly Bean on, getSize fills a Point and x is taken. The table builder uses
     * this value to size its columns.
     */
    static int getDeviceScreenWidthSize(Activity context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        int width;
        Display display = context.getWindowManager().getDefaultDisplay();
        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            width = display.getWidth();
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        return width;
    }

    /*Builds a striped table: a header row from mText, then the cells of mTableRows filled row by row*/
    public static void dynamicallyGenerateTable(Activity mActivity, RelativeLayout mRelative, Context mContext, int topViewID, int bottomViewID, int mViewID, ArrayList<String> mText, ArrayList<String> mTableRows) {

        // Every cell is width / 3 pixels wide whatever the column count; a 1080-pixel-wide screen
        // gives 360-pixel cells.
        int width = getDeviceScreenWidthSize(mActivity);
        int currentapiVersion = Build.VERSION.SDK_INT;
        boolean isNormalOrSmallScreen = false;
        // Small and normal screen size classes get the taller cell heights below: 100 instead of
        // 80 for the header, and 310 instead of 200 for body cells; large and xlarge keep the
        // shorter ones.
        boolean hasNormalScreen = (mActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
        if (hasNormalScreen || ((mActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)) {
            isNormalOrSmallScreen = true;

        }
        // columns ends up equal to the header size and sets how many entries of mTableRows each
        // body row uses.
        int columns = 0;


        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (bottomViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.ABOVE, bottomViewID);

        if (topViewID != View.NO_ID)
            mParam.addRule(RelativeLayout.BELOW, topViewID);



        /*Make table dynamically*/
        TableLayout mTable = new TableLayout(mContext);
        mTable.setId(mViewID);
        // mRelative.addView at the end passes no params, so these params, with their ABOVE and
        // BELOW rules, are the ones the table is placed with.
        mTable.setLayoutParams(mParam);
        mTable.setPadding(2, 0, 2, 0);

        /*Adding table Header Row*/
        TableRow mRow = new TableRow(mContext);
        // Header ids follow mViewID: with mViewID 5 the row gets 25 and its cells 26, 27 and 28.
        mRow.setId(mViewID + 20);
        mRow.setBackgroundColor(Color.TRANSPARENT);
        mRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < mText.size(); i++) {
            TextView mTextStart = new TextView(mContext);
            mTextStart.setId(mViewID + 21 + i);
            mTextStart.setText(mText.get(i));
            mTextStart.setGravity(Gravity.CENTER_HORIZONTAL);
            mTextStart.setPadding(8, 8, 8, 8);
            // setBackground exists only from Jelly Bean (API 16); older versions take the same
            // drawable through setBackgroundDrawable.
            if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN)
                mTextStart.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
            else
                mTextStart.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));

            /*Header cells are taller on normal and small screens*/
            if (!isNormalOrSmallScreen) {
                mTextStart.setWidth(width / 3);
                mTextStart.setHeight(80);
            } else {
                mTextStart.setWidth(width / 3);
                mTextStart.setHeight(100);
            }

            mRow.addView(mTextStart);
            columns++;
        }
        /*finally add the whole row to the table with these properties*/

        mTable.addView(mRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        /*end of adding of rows*/


        int count = 0;
        int count2 = 0;

        /*Adding content in table as required*/
        for (int i = 0; i < mTableRows.size(); i += columns) {
            TableRow mRow2 = new TableRow(mContext);

            mRow2.setBackgroundColor(Color.TRANSPARENT);
            mRow2.setId(count + 100);
            // These params are replaced by the TableLayout.LayoutParams passed to addView when the
            // row is added to the table.
            mRow2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 90));
            count++;

            TextView mTextStart2 = new TextView(mContext);
            mTextStart2.setId(mViewID + 200 + count);
            mTextStart2.setText(mTableRows.get(i));
            mTextStart2.setPadding(5, 5, 5, 5);

            // With three columns i runs 0, 3, 6 and so on, and the parity tests of all three cells
            // then pick the same drawable within a row: i = 0 gives odd-num to cells 0, 1 and 2,
            // and i = 3 gives even-num to cells 3, 4 and 5, so whole rows alternate.
            if (columns == 3) {
                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    if (i % 2 != 0)
                        mTextStart2.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart2.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                } else {
                    if (i % 2 != 0)
                        mTextStart2.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart2.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                }
            } else {
                // For other column counts the row counter count2 picks the shade, so row 0 is
                // odd-num, row 1 even-num, and so on.
                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    if (count2 % 2 != 0)
                        mTextStart2.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart2.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                } else {
                    if (count2 % 2 != 0)
                        mTextStart2.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart2.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                }
            }

            if (!isNormalOrSmallScreen) {
                mTextStart2.setHeight(200);
                mTextStart2.setWidth(width / 3);
            } else {
                mTextStart2.setHeight(310);
                mTextStart2.setWidth(width / 3);
            }

            mTextStart2.setGravity(Gravity.CENTER_HORIZONTAL);
            mRow2.addView(mTextStart2);
            count++;
            TextView mTextStart3 = new TextView(mContext);
            mTextStart3.setId(mViewID + 200 + count);
            mTextStart3.setText(mTableRows.get(i + 1));
            mTextStart3.setPadding(5, 5, 5, 5);

            if (columns == 3) {
                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    if ((i + 1) % 2 == 0)
                        mTextStart3.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart3.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                } else {
                    if ((i + 1) % 2 == 0)
                        mTextStart3.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart3.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                }
            } else {
                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    if (count2 % 2 != 0)
                        mTextStart3.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart3.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                } else {
                    if (count2 % 2 != 0)
                        mTextStart3.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart3.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                }
                // count2 rises only after the second cell, so both cells of a row test the same
                // value.
                count2++;
            }
            if (!isNormalOrSmallScreen) {
                mTextStart3.setHeight(200);
                mTextStart3.setWidth(width / 3);
            } else {
                mTextStart3.setHeight(310);
                mTextStart3.setWidth(width / 3);
            }
            mTextStart3.setGravity(Gravity.CENTER_HORIZONTAL);
            mRow2.addView(mTextStart3);
            count++;

            // Only a three-column header gets a third body cell.
            if (columns == 3) {
                TextView mTextStart4 = new TextView(mContext);
                mTextStart4.setId(mViewID + 200 + count);

                mTextStart4.setText(mTableRows.get(i + 2));
                mTextStart4.setPadding(5, 5, 5, 5);

                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    if ((i + 2) % 2 != 0)
                        mTextStart4.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart4.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                } else {
                    if ((i + 2) % 2 != 0)
                        mTextStart4.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_even_num));
                    else
                        mTextStart4.setBackground(mActivity.getResources().getDrawable(R.drawable.textview_color_odd_num));
                }

                if (!isNormalOrSmallScreen) {
                    mTextStart4.setHeight(200);
                    mTextStart4.setWidth(width / 3);
                } else {
                    mTextStart4.setHeight(310);
                    mTextStart4.setWidth(width / 3);
                }
                mTextStart4.setGravity(Gravity.CENTER_HORIZONTAL);
                mRow2.addView(mTextStart4);
                count++;

            }
            mTable.addView(mRow2, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        // Added without params, so the table keeps the params set on it before its rows were
        // built.
        mRelative.addView(mTable);
    }
    /**
     * Tests whether an array of age labels matches the filter in HomeViewModel.ageValue. A null
     * array matches. "All Ages" matches only when the selected lower bound is 0. ">N" matches when
     * the selected upper bound is above N. "A-B" matches when it overlaps the selected range. Any
     * other entry is skipped, and false is returned when nothing matches.
     */
    public static Boolean containsAge(JSONArray dataArray) {
        // ages holds the selected range as [low, high]. An empty ageValue leaves it at [0, 0], the
        // same range as "All".
        int[] ages = new int[2];
        if (!HomeViewModel.ageValue.equals("")) {
            final String age = HomeViewModel.ageValue;

            if (age.equals("All")) {
                ages[0] = 0;
                ages[1] = 0;
            } else if (age.equals("55+")) {
                ages[0] = 55;
                ages[1] = 55;
            } else if (age.contains("-")) {
                // "18-25" becomes [18, 25]. A part that is not an integer throws
                // NumberFormatException, which nothing in this method catches.
                String[] array = age.split("-");
                ages[0] = Integer.parseInt(array[0]);
                ages[1] = Integer.parseInt(array[1]);
            } else {
                ages[0] = Integer.parseInt(age);
                ages[1] = Integer.parseInt(age);
            }
        }

        // The filter is parsed before this check, so a bad ageValue throws even when dataArray is
        // null.
        if(dataArray == null){
            return true;
        }
        try {

            for(int i =0 ;i < dataArray.length(); i++){
                String jsonCompAge = dataArray.getString(i);
                // With "18-25" selected, an "All Ages" entry does not match on its own; the loop
                // moves on to the next entry.
                if(jsonCompAge.equals("All Ages")){
                    if(ages[0] == 0){
                        return true;
                    } else
                        continue;
                } else{
                    int end;
                    int start;

                    int separatorIndex = jsonCompAge.indexOf('-');
                    // An empty entry makes charAt(0) throw StringIndexOutOfBoundsException.
                    char c =  jsonCompAge.charAt(0);

                    if (c == '>'){
                        int threshold = Integer.parseInt(jsonCompAge.substring(1));
                        // The comparison is strict, so with "55+" selected an entry ">55" does not
                        // match.
                        if(ages[1] > threshold){
                            return true;
                        } else {
                            continue;
                        }
                    }
                    // separatorIndex > 0 means a leading '-' is not taken as a range; entries with
                    // neither form are skipped.
                    if(separatorIndex > 0) {
                        start = Integer.parseInt(jsonCompAge.substring(0,separatorIndex));
                        end = Integer.parseInt(jsonCompAge.substring(separatorIndex + 1));
                    }
                    else {
                        continue;
                    }

                    // the selected range and the entry's range overlap
                    int overlapStart = Math.max(ages[0], start);
                    // For a selection of 25-35, the entry 30-45 gives max 30 and min 35, and 30 <=
                    // 35 matches; 40-50 gives 40 > 35 and does not. Ranges that only touch, such
                    // as 18-25 against 25-35, match.
                    int overlapEnd = Math.min(ages[1], end);
                    if(overlapStart <= overlapEnd)
                        return true;

                }

            }
        } catch (JSONException e) {
            // A JSONException ends the scan, and false is returned even if later entries would
            // have matched.
            e.printStackTrace();
        }
        return false;


    }


    /**
     * The stored filter is the chosen label's text itself, and containsAge parses that same text,
     * so the labels in dialog_age must take the forms it reads ("All", "55+", "A-B").
     */
    public static void showBottomSheetDialog(Activity con, DialogCloseListener mDialogCloseListener) {
        View view = con.getLayoutInflater().inflate(R.layout.dialog_age, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(con, R.style.BottomSheetDialog);

        dialog.setContentView(view);

        Drawable ageSelected = ContextCompat.getDrawable(con, R.drawable.bg_age_options_selected);
        Drawable ageNormal = ContextCompat.getDrawable(con, R.drawable.bg_edit_text);

        TextView tvAll = dialog.findViewById(R.id.tvAll);
        TextView tv1825 = dialog.findViewById(R.id.tv1825);
        TextView tv2535 = dialog.findViewById(R.id.tv2535);
        TextView tv3545 = dialog.findViewById(R.id.tv3545);
        TextView tv4555 = dialog.findViewById(R.id.tv4555);
        TextView tv55 = dialog.findViewById(R.id.tv55);

        TextView[] tvarray = {tvAll, tv1825, tv2535, tv3545, tv4555, tv55};
        for (TextView tv : tvarray) {
            // The option whose text equals the current ageValue is shown as selected; with an
            // empty ageValue none is.
            tv.setBackground(HomeViewModel.ageValue.equals(tv.getText().toString()) ? ageSelected : ageNormal);
            tv.setOnClickListener(clickedView -> {
                TextView tvClick = (TextView) clickedView;
                // The value is stored before dismiss, so it is already set when the dismiss
                // listener runs.
                HomeViewModel.ageValue = tvClick.getText().toString();
                dialog.dismiss();
            });
        }
        // Every dismissal calls onDialogClosed, whether an age was picked or the sheet was closed
        // another way, so the listener cannot tell from the call alone whether the value changed.
        dialog.setOnDismissListener(dismissedDialog -> mDialogCloseListener.onDialogClosed());
        dialog.show();
    }


    /**
     * For a chosen value, shows it followed by the ages string, such as "18-25" and then
     * R.string.ages. An empty value, or one equal to the R.string.all text, shows
     * R.string.all_ages instead.
     */
    public static void setTitle(Activity con, TextView title) {

        if (!HomeViewModel.ageValue.equals("") && !HomeViewModel.ageValue.equals(con.getResources().getString(R.string.all)))
            title.setText(HomeViewModel.ageValue + " " + con.getResources().getString(R.string.ages));
        else title.setText(con.getResources().getString(R.string.all_ages));

    }

}
