package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.graphics.Bitmap

/** The image work of the annotation screen that needs the platform: blurring a part of the image. */
interface IZAImageAnnotationAction {
    fun applyBlur(context: Context, bitmap: Bitmap): Bitmap
}
