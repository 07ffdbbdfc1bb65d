/*
 * Displays a list of PickListViewItem objects by putting each item's name into the pokemon_name
 * text view of a set_game_row_temp row. A row is inflated only when the list has none to recycle.
 * A ViewHolder stored in the row's tag caches the TextView, so recycled rows skip findViewById.
 */
package com.ralbevik.pokeditor.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbevik.pokeditor.R;

import java.util.List;

public class PickListViewAdapter extends ArrayAdapter<PickListViewItem> {

    public PickListViewAdapter(Context context, List<PickListViewItem> items){
        super(context, R.layout.set_game_row_temp, items);
    }

    private static class ViewHolder {
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A null convertView means there is no recycled row, so a new one is inflated with
        // attachToRoot set to false.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.set_game_row_temp, parent, false);
            viewHolder.name = convertView.findViewById(R.id.pokemon_name);
            convertView.setTag(viewHolder);
        } else {
            // Every recycled row came from the branch above, so its tag holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PickListViewItem item = getItem(position);

        viewHolder.name.setText(item.name);

        return convertView;
    }
}
