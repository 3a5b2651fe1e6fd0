/*
 * Keeps the asset scan limit in step with a seek bar. Each progress change shows the limit in a
 * label and saves it under "asset_scan_limit" in the activity's preferences. Releasing the bar
 * reads the saved value back and shows it in a formatted message. The limit is always the bar's
 * progress plus 5, so progress 0 means a limit of 5.
 */
package app.handlers;

import app.core.EncryptedAppPreferences;
import app.camera.SettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.calvodex.sdp.settings.SettingActivity;

import java.util.Arrays;

public final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsBinding binding;
    public final SettingActivity activity;

    public SettingSeekBarListener(SettingsBinding binding, SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar counts from 0 while the limit counts from 5, so progress 0 stores 5 and progress
        // 10 stores 15.
        int nextAssetCount = progress + 5;
        binding.labelTwo.setText(String.valueOf(nextAssetCount));
        EncryptedAppPreferences preferences = activity.getAppPreferences();
        Integer nextAssetCount2 = Integer.valueOf(nextAssetCount);
        SharedPreferences.Editor edit = preferences.getPrefs().edit();
        // Store the value with the editor method that matches its type
        KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
        if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            edit.putBoolean("asset_scan_limit", ((Boolean) (Object) nextAssetCount2).booleanValue());
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            edit.putFloat("asset_scan_limit", ((Float) (Object) nextAssetCount2).floatValue());
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            edit.putInt("asset_scan_limit", nextAssetCount);
        } else if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            edit.putLong("asset_scan_limit", ((Long) (Object) nextAssetCount2).longValue());
        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            edit.putString("asset_scan_limit", (String) (Object) nextAssetCount2);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SettingActivity host = activity;
        String string = host.getString(2131886278);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The fallback uses the same progress-plus-5 rule, so the message shows the bar's limit
        // even when nothing has been saved yet.
        int storedLimit = host.getAppPreferences().getPrefs().getInt("asset_scan_limit", seekBar.getProgress() + 5);
        // The message is formatted with the stored limit for the bar's current position.
        host.showMessage(String.format(string, Arrays.copyOf(new Object[]{String.valueOf(storedLimit)}, 1)));
    }
}
