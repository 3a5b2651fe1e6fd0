/*
 * Bottom-sheet dialog listing product types in the shared single-selection layout. newInstance
 * puts the list, the preselected position and the callback into static fields; onViewCreated
 * builds the adapter from them, and a tap reports the checked position through selectedItem and
 * closes the sheet.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.adapter.IOnProductTypeSelected;
import com.calvodex.assetexplorer.addasset.adapter.ProductTypeAdapter;
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment;

import java.util.ArrayList;

public class ProductTypeFragment extends BaseBottomSheetDialogFragment {
    /**
     * Static, so shared by all instances and replaced by every newInstance call.
     */
    private static ArrayList<ProductTypeKotlin> productTypes;
    private static IOnProductTypeSelected onListItemSelected;

    @BindView(R.id.listView)
    BottomSheetListView listView;
    private static int selectedProductType;

    public static ProductTypeFragment newInstance(ArrayList<ProductTypeKotlin> typeArrayList, int selectedPosition, IOnProductTypeSelected onProductTypeSelected) {
        productTypes = typeArrayList;
        selectedProductType = selectedPosition;
        onListItemSelected = onProductTypeSelected;
        return new ProductTypeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside cancels the sheet without calling the callback; only a row tap reports
        // a choice.
        getDialog().setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, view);
        // selectedProductType goes to the adapter as a position; the list's checked state itself
        // is not set here.
        ProductTypeAdapter adapter = new ProductTypeAdapter(getActivity(), productTypes, selectedProductType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Only the checked position is passed back, not the ProductTypeKotlin item at it.
            onListItemSelected.selectedItem(listView.getCheckedItemPosition());
            dismiss();
        });
    }
}
