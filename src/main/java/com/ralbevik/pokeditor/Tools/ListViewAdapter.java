package com.ralbevik.pokeditor.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter that shows each item's name with its info below it.
 */
public class ListViewAdapter extends ArrayAdapter<ListViewItem> {

    public ListViewAdapter(Context context, List<ListViewItem> items){
        super(context, android.R.layout.simple_list_item_2, items);
    }

    private static class ViewHolder {
        TextView name;
        TextView info;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            viewHolder.name = convertView.findViewById(android.R.id.text1);
            viewHolder.info = convertView.findViewById(android.R.id.text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ListViewItem item = getItem(position);

        viewHolder.name.setText(item.name);
        viewHolder.info.setText(item.info);

        return convertView;
    }
}
