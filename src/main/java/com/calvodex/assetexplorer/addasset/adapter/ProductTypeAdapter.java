/*
 * Backs a single-choice list of product types using the list_item_single_shoice layout. Items come
 * from filteredList, which starts as the same list as productType, while the superclass is given
 * none. getView marks the row at position selectedProductType with a visible icon and primary text
 * color, and shows every other row in the on-surface color.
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
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;

import java.util.ArrayList;

public class ProductTypeAdapter extends ArrayAdapter<ProductTypeKotlin> {
    private final LayoutInflater inflater;
    /**
     * Compared with the row position; -1 leaves every row unhighlighted.
     */
    private int selectedProductType;
    private ArrayList<ProductTypeKotlin>productType;
    private ArrayList<ProductTypeKotlin>filteredList;

    public ProductTypeAdapter(final Activity activity, ArrayList<ProductTypeKotlin> productType,int selectedProductType) {
        super(activity, R.layout.list_item_single_shoice,R.id.tv_item);
        this.productType=productType;
        this.filteredList=productType;
        inflater=activity.getLayoutInflater();
        this.selectedProductType=selectedProductType;
    }
    @Override
    public ProductTypeKotlin getItem(int position) {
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
     * Because convertView is reused, each branch sets both the icon visibility and the text color
     * so a recycled row does not keep a previous highlight. Example: selectedProductType 0
     * highlights only the first row; -1 takes the first branch for every row.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        if(view == null){
            view = inflater.inflate(R.layout.list_item_single_shoice, parent, false);
        }

        final ProductTypeKotlin item =  getItem(position);
        TextView textView = view.findViewById(R.id.tv_item);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        textView.setText(item.getName());
        if (selectedProductType == -1) {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(fetchSurfaceColor());
        } else if (position == selectedProductType) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(fetchPrimaryColor());
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(fetchSurfaceColor());
        }
        return view;
    }
    /**
     * Reads colorPrimary via the context's styled attributes, falling back to 0, and recycles the
     * pooled TypedArray before returning.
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
     * Same lookup as fetchPrimaryColor, for colorOnSurface.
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
