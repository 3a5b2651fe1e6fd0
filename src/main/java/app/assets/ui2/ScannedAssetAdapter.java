/*
 * Shows scanned barcodes in a RecyclerView as rows of code and name, each with edit and delete
 * buttons. AsyncDifferConfig compares lists off the main thread, using the diff callback from
 * ScannedAssetDiffer and a background executor shared through DiffExecutors. Each row's buttons
 * get AssetItemClickListener instances bound to that row's model and to the actions object passed
 * in here; this is how edits and deletions reach the screen. Row views are looked up by ID when a
 * holder is created, and a missing view fails at once with its resource name.
 */
package app.assets.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.ScannedAssetUIModel;

import app.forms.AssetDiffCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.AsyncDifferConfig;

public final class ScannedAssetAdapter extends ListAdapter {
   public final ScannedBarcodesActions actions;

   public ScannedAssetAdapter(ScannedBarcodesActions iScannedBarcodesActions) {
      super(createRepository(iScannedBarcodesActions));
      this.actions = iScannedBarcodesActions;
   }

   private static AsyncDifferConfig createRepository(ScannedBarcodesActions iScannedBarcodesActions) {
      Intrinsics.checkNotNullParameter(iScannedBarcodesActions, "iScannedBarcodesActions");
      AssetDiffCallbacks diffCallback = ScannedAssetDiffer.diffCallback;
      // the shared background executor is created lazily under the library's lock
      synchronized (DiffExecutors.lock) {
         // The two-thread pool is created on first use only, then reused by every adapter that
         // reads DiffExecutors.executor.
         if (DiffExecutors.executor == null) {
            DiffExecutors.executor = Executors.newFixedThreadPool(2);
         }
      }
      ExecutorService executor = DiffExecutors.executor;
      return new AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(executor).build();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The holder's current adapter position is used rather than the position argument. A null
      // item leaves the row unbound.
      ScannedAssetUIModel model = (ScannedAssetUIModel)this.getItem(holder.getBindingAdapterPosition());
      if (model != null) {
         if (holder instanceof ScannedAssetViewHolder) {
            ScannedAssetViewHolder assetHolder = (ScannedAssetViewHolder)holder;
            ScannedAssetRowBinding binding = assetHolder.binding;
            ((MaterialTextView)binding.codeText).setText(model.getCode());
            ((MaterialTextView)binding.nameText).setText(model.getName());
            ((AppCompatImageButton)binding.editButton).setOnClickListener(new AssetItemClickListener(assetHolder, model, 0));
            ((AppCompatImageButton)binding.deleteButton).setOnClickListener(new AssetItemClickListener(assetHolder, model, 1));
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(2131493104, parent, false);
      // missingId is updated before each lookup, so when a lookup fails it names that view and the
      // exception reports the first missing child. Six children are checked, but only four are
      // passed to the binding.
      int missingId = 2131296820;
      AppCompatImageButton firstButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, 2131296820);
      if (firstButton != null) {
         missingId = 2131296823;
         AppCompatImageButton secondButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, 2131296823);
         if (secondButton != null) {
            missingId = 2131297662;
            MaterialTextView firstTextView = (MaterialTextView)ViewBindings.findChildViewById(view, 2131297662);
            if (firstTextView != null) {
               missingId = 2131297663;
               if ((MaterialTextView)ViewBindings.findChildViewById(view, 2131297663) != null) {
                  missingId = 2131297667;
                  MaterialTextView secondTextView = (MaterialTextView)ViewBindings.findChildViewById(view, 2131297667);
                  if (secondTextView != null) {
                     missingId = 2131297668;
                     if ((MaterialTextView)ViewBindings.findChildViewById(view, 2131297668) != null) {
                        ScannedAssetRowBinding binding = new ScannedAssetRowBinding((RelativeLayout)view, firstButton, secondButton, firstTextView, secondTextView);
                        return new ScannedAssetViewHolder(binding, this.actions);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      // The exception reports the layout's missing required view by its resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
