/*
 * An ArrayAdapter that shows each Skin's name in the platform's one-line row and publishes its
 * backing list through a static field.
 */
package skin.boboiboy.skinboom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import skin.boboiboy.skinboom.model.Skin;

/**
 * Shows each skin's file name. mFilteredList is the list shown, which DetailActivity reads by
 * position.
 */
public class AdapterTab1 extends ArrayAdapter<Skin> {

    public static ArrayList<Skin> mFilteredList = new ArrayList<>();

    public AdapterTab1(Context context, ArrayList<Skin> list) {
        super(context, android.R.layout.simple_list_item_1, list);
        // The static field holds the same list the adapter mutates, so rows added later show up in
        // it; the adapter built most recently wins.
        mFilteredList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
