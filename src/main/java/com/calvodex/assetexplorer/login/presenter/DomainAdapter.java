/*
 * Shows a list of domain names as rows in an Android list view. Each row view is reused when one
 * is passed in and inflated from the given layout otherwise. A ViewHolder kept in the view's tag
 * holds the row's TextView, so only the first bind of a view looks it up. LoginPresenter changes
 * the same list and then calls notifyDataSetChanged.
 */
package com.calvodex.assetexplorer.login.presenter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvodex.assetexplorer.R;

import java.util.ArrayList;

public class DomainAdapter extends ArrayAdapter<String> {

    private int textViewResourceId;
    private ArrayList<String> domainsList;
    private Context context;

    DomainAdapter(Context context, int textViewResourceId, ArrayList<String> domainsList) {
        super(context, textViewResourceId, domainsList);

        this.textViewResourceId = textViewResourceId;
        this.domainsList = domainsList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(textViewResourceId, null);
        }

        // The tag is null on a freshly inflated view, so initHolder builds a holder and tags the
        // view with it for later binds.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = initHolder(view);
        }

        // Any failure here, such as a position past the end of domainsList, is only logged, and
        // the row is returned with whatever text it already had.
        try {
            String data = domainsList.get(position);
            holder.techniciansView.setText(data);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }


        return view;
    }

    private ViewHolder initHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.techniciansView = view.findViewById(R.id.technician);
        view.setTag(holder);
        return holder;
    }

    public class ViewHolder {
        TextView techniciansView;
    }


}
