/*
 * Builds view models that take a SettingAction, preferring an instance found by reflection over
 * the one passed in.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(@JvmField val settingAction: SettingActionImpl) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Prefer the fake setting action when it is on the classpath.
        val action = try {
            Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE")
                .get(null) as SettingAction
        } catch (e: Exception) {
            settingAction
        }

        // The model class needs a public constructor with exactly one SettingAction parameter, or
        // getConstructor throws.
        return modelClass.getConstructor(SettingAction::class.java).newInstance(action)
    }
}
