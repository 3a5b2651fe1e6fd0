/*
 * Dialog fragment that runs a fingerprint prompt through FingerprintUiHelper and reports the
 * result to its host activity. onCreateView takes a subclass view from onCreateCustomView or
 * inflates a default layout, and builds the helper either way from getFingerprintUiHelperBuilder.
 * onResume starts listening and onPause stops it. The helper calls onAuthenticated or onError with
 * a delay; each sets a pending flag and posts a runnable that notifies the activity's Callback and
 * dismisses the dialog, and a back press runs a pending runnable at once.
 */
package com.zoho.authentication.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.authentication.R;
import com.zoho.authentication.interfaces.FingerprintUi;

import java.io.Serializable;

/**
 * @hide
 *
 * This is a base fragment class for FingerPrintAuth module.
 * This is for FingerprintManager API only.
 */
public abstract class FingerprintBaseFragment extends DialogFragment implements FingerprintUi, FingerprintUiHelper.Callback, Serializable {



    /**
     * Handed unchanged to the helper each time listening starts in onResume.
     */
    private FingerprintManager.CryptoObject mCryptoObject;
    /**
     * Built in onCreateView; the availability check, onResume and onPause all use it, so
     * onCreateView must run before them.
     */
    private FingerprintUiHelper mFingerprintUiHelper;
    private FingerprintManager mFingerPrintManager;
    /**
     * The host activity cast in onAttach; a host that does not implement Callback fails there with
     * ClassCastException.
     */
    private Callback mCallback;
    private Activity mActivity;
    private boolean isDefaultUi;
    /**
     * Set after onSaveInstanceState and cleared on resume or view restore; while true the
     * runnables still report the result but skip dismiss(), because a fragment transaction
     * committed after state save throws IllegalStateException.
     */
    private boolean isOnSavedInstanceStateCalled;
    /**
     * This flag and the next mark a posted runnable that has not run yet, so onBackPressed can run
     * it early; each runnable clears its own flag.
     */
    private boolean isAuthenticationSucceded;
    private boolean isAuthenticationFailed;
    /**
     * Created in onCreate on the main thread, so the delayed runnables run on its looper.
     */
    private Handler handler;
    private boolean isLogin;
    private int requestCode;




    @Override
    public void setParameters(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject){

        mCryptoObject = cryptoObject;
        mFingerPrintManager = manager;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes keeps the helper, the flags and the
        // posted runnables with it.
        this.setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_NoActionBar);
        handler = new Handler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the subclass replaces the default layout.
        View v =  onCreateCustomView(inflater, container, savedInstanceState);

        if(v == null){

            isDefaultUi = true;
            v = getDefaultFingerprintUi(inflater, container);

            Dialog dialog = getDialog();
            if(dialog != null){

                // Taps outside do not cancel the default dialog; it closes through cancel, back or
                // a posted result.
                dialog.setCanceledOnTouchOutside(false);

                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // dimAmount runs from 0 (no dim) to 1 (black), so 0.7 darkens the screen behind
                // strongly.
                getDialog().getWindow().getAttributes().dimAmount = 0.7f;
            }
        }
        else{

            // The helper needs an icon and status view, so a subclass returning its own view must
            // set them through setCustomUiComponents in getFingerprintUiHelperBuilder.
            mFingerprintUiHelper = getFingerprintUiHelperBuilder(new FingerprintUiHelper.Builder(mFingerPrintManager, this, getActivity())).build();
        }

        if(isShowAsDialog()){
            // Decides whether the fragment shows in its own Dialog or embeds its view in the
            // activity.
            setShowsDialog(true);

            if(!isDefaultUi){
                Dialog dialog = getDialog();
                // The default layout has its own title view, so only custom views set the Dialog
                // title.
                if(dialog != null) dialog.setTitle(setDialogTitle());

            }
        }
        else{
            setShowsDialog(false);
        }

        // Without hardware or enrolled fingerprints the status shows a lasting error, and
        // startListening in onResume then returns without calling authenticate.
        if (!mFingerprintUiHelper.isFingerprintAuthAvailable()) {

            mFingerprintUiHelper.showErrorIndefinitely(getResources().getString(R.string.error_no_fingerprint_found));
        }

        return v;
    }





    private View getDefaultFingerprintUi(LayoutInflater inflater, ViewGroup container){
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);

        TextView dialogTitle = (TextView) v.findViewById(R.id.dialogTitle);
        ((TextView)v.findViewById(R.id.fingerprint_description)).setText(setDescriptionForDefaultUi());

        Button mCancel = (Button) v.findViewById(R.id.cancel_button);
        mCancel.setText(R.string.fingerprint_cancel);
        ImageView mFingerPrintImageView = (ImageView) v.findViewById(R.id.fingerprint_icon);
        TextView mFingerPrintStatus = (TextView) v.findViewById(R.id.fingerprint_status);
        // The helper disables these views on success, so cancel cannot be pressed while the
        // success delay runs.
        View[] viewsToDisable = new View[1];
        viewsToDisable[0] = mCancel;

        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Closes without notifying Callback; the view's removal then reaches
                // onDestroyView.
                dismiss();
            }
        });

        mFingerprintUiHelper = getFingerprintUiHelperBuilder(new FingerprintUiHelper.Builder(mFingerPrintManager, this, getActivity())).setCustomUiComponents(mFingerPrintImageView, mFingerPrintStatus, viewsToDisable).build();

        String title = setDialogTitle();
        // The default empty title from setDialogTitle hides the title view.
        if(TextUtils.isEmpty(title))
            dialogTitle.setVisibility(View.GONE);
        else
            dialogTitle.setText(title);

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Back in the foreground, the runnables may dismiss again.
        isOnSavedInstanceStateCalled = false;

        // Each resume starts a new authenticate request and onPause cancels it, so the sensor is
        // only used while the fragment is resumed.
        mFingerprintUiHelper.startListening(mCryptoObject);

        Dialog dialog = getDialog();

        if(dialog != null) {
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Back consumes the key when a result is pending and runs it at once;
                            // otherwise false lets the dialog handle back as usual.
                            return onBackPressed();
                        default:
                            return false;
                    }


                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The helper marks this cancellation as its own, so the error callback it causes is not
        // shown.
        mFingerprintUiHelper.stopListening();
    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;

        mCallback = (Callback) activity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the view finishes the host activity unless it is only being recreated for a
        // configuration change, so dismissing the dialog also ends that activity.
        if (!mActivity.isChangingConfigurations()) {
            mActivity.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setCustomAnimations(FragmentTransaction ft) {

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    }


    @Override
    public String setDialogTitle() {
        return "";
    }


    @Override
    public String setDescriptionForDefaultUi(){

        return getString(R.string.fingerprint_default_description);
    }

    @Override
    public void setBackgroundActivityTheme(Activity activity){
        activity.setTheme(R.style.Theme_AppAuthenticator_Transparent);
    }



    public interface Callback{

        /**
         *
         * This method will be invoked if the fingerprint recognized is wrong or fail to recognize the user fingerprint or
         * due to some error callback can be called.
         *
         */
        void onFingerprintError();

        /**
         *
         * Once the authentication of fingerprint is success then onFingerPrintAuthenticated() will invoked.
         * <br>
         */
        void onFingerPrintAuthenticated();

    }


    @Override
    public boolean isShowSpassSystemUi(){
        return false;
    }


    @Override
    public boolean isShowAsDialog(){
        // Subclasses may return false to embed the view instead of using a Dialog; onCreateView
        // reads this.
        return true;
    }

    @Override
    public boolean isLogin() {

        return isLogin;
    }

    @Override
    public void setIsLogin(boolean isLogin) {

        this.isLogin = isLogin;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }


    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
    }



    /**
     * Posted by onError with the helper's delay (ERROR_TIMEOUT_MILLIS, 1600 ms), so the error
     * stays on screen before the dialog closes.
     */
    private Runnable onErrorRunnable = new Runnable() {

        @Override
        public void run() {

            // Cleared first so a later back press does not run it a second time.
            isAuthenticationFailed = false;

            // Skips the callback once the fragment is detached or being removed, for example after
            // cancel was pressed during the delay.
            if (isAdded() && !isDetached() && !isRemoving()) {

                mCallback.onFingerprintError();

                if (!isOnSavedInstanceStateCalled) {

                    dismiss();
                }
            }

        }
    };

    /**
     * Posted by onAuthenticated with SUCCESS_DELAY_MILLIS (1300 ms), so the success icon and text
     * show before the dialog closes.
     */
    private Runnable onAuthenticatedRunnable = new Runnable() {

        @Override
        public void run() {

            isAuthenticationSucceded = false;

            if (isAdded() && !isDetached() && !isRemoving()) {

                mCallback.onFingerPrintAuthenticated();

                if (!isOnSavedInstanceStateCalled) {

                    dismiss();
                }
            }

        }
    };


    /**
     * @hide
     *
     * Runs a pending success or error callback at once instead of waiting for its delay.
     * @return true if a pending callback was run
     */
    public boolean onBackPressed(){

        // Success is checked before failure; removeCallbacks drops the posted copy so the runnable
        // runs once, now, rather than again after its delay.
        if(isAuthenticationSucceded){
            isAuthenticationSucceded = false;
            handler.removeCallbacks(onAuthenticatedRunnable);
            onAuthenticatedRunnable.run();
            return true;
        }

        else if(isAuthenticationFailed){
            isAuthenticationFailed = false;
            handler.removeCallbacks(onErrorRunnable);
            onErrorRunnable.run();
            return true;
        }


        return false;
    }

    /**
     * @hide
     *
     * This will be called when fingerprint authentication success
     */
    @Override
    public void onAuthenticated(long delay){
        // The flag is set before posting, so a back press during the delay finds it.
        isAuthenticationSucceded = true;
        handler.postDelayed(onAuthenticatedRunnable, delay);
    }

    /**
     * @hide
     *
     * This will be called when fingerprint authentication fail
     */
    @Override
    public void onError(long delay){
        // Same order as onAuthenticated: flag first, then the delayed post.
        isAuthenticationFailed = true;
        handler.postDelayed(onErrorRunnable, delay);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        isOnSavedInstanceStateCalled = true;
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A restored view lets the runnables dismiss again.
        isOnSavedInstanceStateCalled = false;
    }
}
