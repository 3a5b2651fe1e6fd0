/*
 * Backs a single-choice list of sites with the list_item_single_shoice layout. Rows read
 * filteredList, which the constructor and setListItem point at the given sites list. A row is
 * highlighted when its site id equals selectedSiteId, so the mark follows the site rather than its
 * position when setListItem swaps in a new list.
 */
package com.calvodex.assetexplorer.addasset.adapter;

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
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;

import java.util.ArrayList;

public class SiteListAdapter extends ArrayAdapter<SiteKotlin> {

    private ArrayList<SiteKotlin> sites;
    private final LayoutInflater inflater;
    private ArrayList<SiteKotlin> filteredList;
    /**
     * Matched with equals against each site's id; a value matching no site highlights nothing.
     */
    private String selectedSiteId;

    public SiteListAdapter(final Activity activity, ArrayList<SiteKotlin> sites,String selectedSiteId) {
        super(activity, R.layout.list_item_single_shoice, R.id.tv_item);
        this.sites = sites;
        filteredList = sites;
        inflater = activity.getLayoutInflater();
        this.selectedSiteId=selectedSiteId;
    }

    @Override
    public SiteKotlin getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both branches set icon visibility and text color because recycled views would otherwise keep
     * the previous row's highlight.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_single_shoice, parent, false);
        }

        final SiteKotlin item = getItem(position);
        TextView textView = view.findViewById(R.id.tv_item);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        textView.setText(item.getName());
        if (selectedSiteId.equals(item.getId())) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(fetchPrimaryColor());
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(fetchSurfaceColor());
        }
        return view;
    }

    /**
     * Both fields are swapped together since getItem and getCount read filteredList;
     * notifyDataSetChanged then makes the list view re-query them and redraw.
     */
    public void setListItem(ArrayList<SiteKotlin>sites){
        this.sites=sites;
        filteredList = sites;
        notifyDataSetChanged();
    }

    /**
     * Looks up colorPrimary through the context's styled attributes, defaulting to 0, and recycles
     * the pooled TypedArray.
     */
    private int fetchPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.colorPrimary };
        TypedArray array = getContext().obtainStyledAttributes(typedValue.data, attribute);
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
    /**
     * colorOnSurface counterpart, used for rows that are not selected.
     */
    private int fetchSurfaceColor() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.colorOnSurface };
        TypedArray array = getContext().obtainStyledAttributes(typedValue.data, attribute);
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
}
