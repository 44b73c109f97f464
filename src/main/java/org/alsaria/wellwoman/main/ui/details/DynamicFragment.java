/*
 * Renders one topic section from the DataHome in its arguments and the section's JSON array in the
 * app dataset. onCreateView sets the age title to open the bottom sheet with this fragment as its
 * close listener, then calls onDialogClosed once for the first render. Each later close of the
 * sheet runs the same rebuild. Items are drawn in array order, each below the previous one.
 */
package org.alsaria.wellwoman.main.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.alsaria.wellwoman.R;
import org.alsaria.wellwoman.data.DataHome;
import org.alsaria.wellwoman.implementor.DialogCloseListener;
import org.alsaria.wellwoman.utils.AppInfo;

/**
 * A section page: the topic's icon and title, the age title that opens the age sheet, and the
 * section's items from datasets.json, each below the one before.
 */
public class DynamicFragment extends Fragment implements DialogCloseListener {

    private DataHome data;
    private TextView tvAge;
    private RelativeLayout rlItems;
    private JSONArray items;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Callers must supply a "data" parcel and a "section" key in the arguments;
        // requireArguments throws when there are none.
        data = requireArguments().getParcelable("data");
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(data.getImage());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(data.getTitle());
        tvAge = view.findViewById(R.id.tvAge);
        tvAge.setOnClickListener(v -> AppInfo.showBottomSheetDialog(requireActivity(), this));
        rlItems = view.findViewById(R.id.rlItems);
        // optJSONArray yields null for an unknown section, and the loop's null check then gives an
        // empty page.
        items = AppInfo.getJSONObject(requireActivity()).optJSONArray(requireArguments().getString("section"));
        onDialogClosed();
        return view;
    }

    /** Redoes the age title and the items for the age band now chosen. */
    @Override
    public void onDialogClosed() {
        FragmentActivity activity = requireActivity();
        AppInfo.setTitle(activity, tvAge);
        // Clears the old items first, so a rerun after an age change replaces them rather than
        // adding a second copy.
        rlItems.removeAllViews();
        int topViewID = View.NO_ID;
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Ids are 1-based positions: item 0 gets id 1, and the next item is placed below id 1.
            int viewID = i + 1;
            switch (item.optString("type")) {
                case "text":
                    // Text outside the chosen age band is still built, only hidden through this
                    // flag, so the ids stay sequential and later items keep their anchors.
                    AppInfo.dynamicallyGenerateTextView(activity, !AppInfo.containsAge(item.optJSONArray("ages")), rlItems, activity, topViewID, View.NO_ID, viewID,
                            item.optString("text"), item.optInt("size", 16), "left", item.optString("color", "#212121"), item.optInt("largerFont"));
                    break;
                case "image":
                    AppInfo.dynamicallyGenerateImageView(activity, rlItems, activity, topViewID, View.NO_ID, viewID, item.optString("name"));
                    break;
                case "table":
                    AppInfo.dynamicallyGenerateTable(activity, rlItems, activity, topViewID, View.NO_ID, viewID, strings(item.optJSONArray("header")), strings(item.optJSONArray("rows")));
                    break;
                case "button":
                    AppInfo.dynamicallyGenerateButton(activity, rlItems, activity, topViewID, View.NO_ID, viewID, item.optString("text"), item.optString("section"), 1, "#000000", "", data);
                    break;
            }
            // Runs for every item, including a type the switch does not handle.
            topViewID = viewID;
        }
    }

    /**
     * Converts each entry with optString; the array must be non-null.
     */
    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            list.add(array.optString(i));
        return list;
    }
}
