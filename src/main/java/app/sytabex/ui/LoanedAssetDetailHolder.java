/*
 * Feeds a ViewPager two fixed pages for a loan, the loan details and its loaned assets, each
 * backed by one binding that lives as long as the adapter. Both bindings are inflated when the
 * adapter is built. instantiateItem reuses them and inflates again only if a field was set to
 * null. destroyItem detaches the view without dropping the binding, and the page objects are the
 * views themselves.
 */
package app.sytabex.ui;

import app.support.LoanDetailBinding;

import app.crypto.ScannerResultBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoanedAssetDetailHolder extends PagerAdapter {
    /**
     * Page 0 binding. It is public and not final, so code outside this class can replace it or
     * clear it.
     */
    public LoanDetailBinding binding;
    public ScannerResultBinding loanedAssetDetailBinding;
    public final SytaBexDetailActivity activity;

    public LoanedAssetDetailHolder(SytaBexDetailActivity sytaBexDetailActivity) {
        this.activity = sytaBexDetailActivity;
        // Both pages are built up front so the loan can be bound before the pager lays them out.
        this.binding = LoanDetailBinding.inflate(sytaBexDetailActivity.getLayoutInflater(), null);
        this.loanedAssetDetailBinding = ScannerResultBinding.inflate(sytaBexDetailActivity.getLayoutInflater(), null);
    }

    /**
     * The field must be set before this call. Otherwise throwUninitializedPropertyAccessException gets the field name, and if it
     * returns, throw null raises a NullPointerException.
     */
    public final ScannerResultBinding getLoanedAssetDetailBinding() {
        ScannerResultBinding loannedAssetDetailBinding = this.loanedAssetDetailBinding;
        if (loannedAssetDetailBinding != null) {
            return loannedAssetDetailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loanedAssetDetailBinding");
        throw null;
    }

    /** Page 0 shows the loan's details, page 1 its loaned assets. */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View page;
        // Position 0 is the details page, and every other position gets the assets page.
        if (position == 0) {
            if (this.binding == null) {
                this.binding = LoanDetailBinding.inflate(inflater, container);
            }
            page = this.binding.getRoot();
        } else {
            if (this.loanedAssetDetailBinding == null) {
                this.loanedAssetDetailBinding = ScannerResultBinding.inflate(inflater, container);
            }
            page = this.loanedAssetDetailBinding.getRoot();
        }
        // A view can have only one parent, and the same view is reused on each call, so it is
        // added only when it is detached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed and the binding stays, so the next instantiateItem adds the
        // same view back.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.getString(position == 0 ? com.calvodex.sdp.R.string.progb_sytabex_tab_details : com.calvodex.sdp.R.string.progb_sytabex_tab_assets);
    }
}
