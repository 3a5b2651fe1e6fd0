/*
 * Lists the filter names from the dialog_filter_type string array as single-choice rows and marks
 * one of them as selected. The selected index is fixed at construction, and -1 marks none.
 * Otherwise the row at that index shows its check icon and takes the theme's primary color, while
 * the other rows use the on-surface color.
 */
package com.calvodex.assetexplorer.searchasset.presenter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvodex.assetexplorer.R;

public class FilterAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final String[] filterList;
    private int selectedFilter;

    public FilterAdapter(Activity context, int selectedFilter) {
        // The base adapter is given no items of its own; getItem and getCount are overridden to
        // read the string array instead.
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1);
        filterList = context.getResources().getStringArray(R.array.dialog_filter_type);
        this.selectedFilter = selectedFilter;
        inflater = context.getLayoutInflater();
    }

    @Override
    public String getItem(int position) {
        return filterList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return filterList.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be passed in, so every branch below resets both the icon visibility
        // and the text color.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.list_item_single_shoice,parent,false);

        String currentFilter = getItem(position);
        TextView tvFilterName = convertView.findViewById(R.id.tv_item);
        ImageView ivFilterSelected = convertView.findViewById(R.id.iv_icon);

        tvFilterName.setText(currentFilter);
        if(selectedFilter == -1)
        {
            ivFilterSelected.setVisibility(View.GONE);
            tvFilterName.setTextColor(fetchSurfaceColor());
        }
        else if(position == selectedFilter)
        {
            ivFilterSelected.setVisibility(View.VISIBLE);
            tvFilterName.setTextColor(fetchPrimaryColor());
        }
        else
        {
            ivFilterSelected.setVisibility(View.GONE);
            tvFilterName.setTextColor(fetchSurfaceColor());
        }


        return convertView;
    }

    private int fetchPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        // The attribute is read into a one-entry array, which is recycled after use; 0 is the
        // fallback color when the attribute has no value.
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    private int fetchSurfaceColor()
    {
        TypedValue typedValue = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorOnSurface});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
