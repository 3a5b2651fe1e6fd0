package com.zoho.apptics.ui

/** What the SDK's settings screen acts through; SettingViewModelFactory hands it to the screen's view model. */
interface SettingAction

class SettingActionImpl : SettingAction
