/*
 * Backs a single-choice list of products, drawing each row from the list_item_single_shoice layout
 * with a name and an icon. getItem and getCount read filteredList, which the constructor points at
 * the same list as products, while the superclass is given no items. getView marks the row whose
 * position equals selectedProductId with a tick and the primary color, and shows an add icon for a
 * product whose id is "-1".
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
import com.calvodex.assetexplorer.addasset.model.ProductKotlin;

import java.util.ArrayList;

public class ProductListAdapter extends ArrayAdapter<ProductKotlin> {

    private ArrayList<ProductKotlin> products;
    private final LayoutInflater inflater;
    private ArrayList<ProductKotlin> filteredList;
    /**
     * Compared with the row position in getView; -1 highlights no row.
     */
    private int selectedProductId;


    public ProductListAdapter(final Activity activity,ArrayList<ProductKotlin>products,int selectedProductId) {
        super(activity,R.layout.list_item_single_shoice,R.id.tv_item);
        this.products =products;
        filteredList=products;
        inflater=activity.getLayoutInflater();
        this.selectedProductId=selectedProductId;
    }

    @Override
    public ProductKotlin getItem(int position) {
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
     * Rows are recycled, so each branch below resets the icon image, visibility and text color;
     * otherwise a reused view would keep the last row's tick or add icon. Example: with
     * selectedProductId 2, row 2 shows the tick in primary color and rows 0, 1 and 3 hide it.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        if(view == null){
            view = inflater.inflate(R.layout.list_item_single_shoice, parent, false);
        }

        final ProductKotlin item =  getItem(position);
        TextView textView = view.findViewById(R.id.tv_item);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        textView.setText(item.getName());
        imageView.setImageResource(R.drawable.ic_tick_icon);
        if (selectedProductId == -1) {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(fetchSurfaceColor());
        } else if (position == selectedProductId) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(fetchPrimaryColor());
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(fetchSurfaceColor());
        }
        // An id of "-1" marks the "add new product" entry
        if (products.get(position).getId().equalsIgnoreCase("-1")){
            imageView.setImageResource(R.drawable.ic_add);
            textView.setTextColor(fetchPrimaryColor());
            imageView.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * Resolves colorPrimary through the context's styled attributes, falling back to 0, and
     * recycles the pooled TypedArray once the color is read.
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
     * Same lookup for colorOnSurface, used for rows that are not highlighted.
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
