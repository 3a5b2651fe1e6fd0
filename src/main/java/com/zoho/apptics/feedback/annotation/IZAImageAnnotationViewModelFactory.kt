/*
 * Builds the annotation view model with an action. It uses the screenshot-testing fake when that
 * class can be found by reflection, and otherwise the implementation passed in.
 */
package com.zoho.apptics.feedback.annotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IZAImageAnnotationViewModelFactory(private val actionImpl: IZAImageAnnotationActionImpl) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Use the screenshot-testing fake action when it is on the classpath.
        val action = try {
            val actionFakeClass = Class.forName("com.zoho.apptics.screenshotTesting.ImageAnnotationActionFake")
            // Reads the static INSTANCE field that a Kotlin object exposes. Any lookup, access or
            // cast failure falls back to actionImpl.
            val actionFakeInstance = actionFakeClass.getDeclaredField("INSTANCE").get(null)
            actionFakeInstance as IZAImageAnnotationAction
        } catch (exp: Exception) {
            actionImpl
        }

        // The model class must have a public constructor that takes a single
        // IZAImageAnnotationAction.
        return modelClass.getConstructor(IZAImageAnnotationAction::class.java).newInstance(action)
    }
}
