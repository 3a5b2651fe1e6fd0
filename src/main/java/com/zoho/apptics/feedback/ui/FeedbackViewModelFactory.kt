/*
 * Creates the feedback ViewModel, using an IZAFeedbackAction found by reflection when there is
 * one, and the given action otherwise.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FeedbackViewModelFactory(val appticsFeedbackAction: IZAFeedbackAction) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Screenshot tests may provide a fake action; otherwise use the given one
        val feedbackActionFromTryCatch =
            try {
                // Any exception here, such as a missing class or a failed cast, falls back to the
                // given action.
                val fakeClass = Class.forName("com.zoho.apptics.screenshotTesting.AppticsFeedbackActionFake")
                val field = fakeClass.getDeclaredField("INSTANCE")
                field.get(null) as IZAFeedbackAction
            } catch (ex: Exception) {
                appticsFeedbackAction
            }
        // Works only for classes with a public constructor that takes a single IZAFeedbackAction.
        return modelClass.getConstructor(IZAFeedbackAction::class.java).newInstance(feedbackActionFromTryCatch) as T
    }
}
