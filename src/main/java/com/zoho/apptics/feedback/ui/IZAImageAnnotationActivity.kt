/*
 * Connects the layout's annotation view, mode buttons, undo button and the Done menu item to the
 * view model. onCreate takes the image from the intent data or from a screenshot path, and selects
 * the button of the current mode. Done renders the annotated image through the view and writes it
 * as PNG. It then returns the file as the activity result when started for a result, or otherwise
 * opens IZAFeedbackActivity with it.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.annotation.IZAImageAnnotation
import com.zoho.apptics.feedback.annotation.IZAImageAnnotationViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Marks up an image before it goes with a feedback: the shake dialog's screenshot ("screenshotPath";
 * Done opens the feedback screen with it attached) or an attachment of the feedback screen (its
 * uri as data and "attachmentPosition"; Done writes the marks into it and returns to that screen).
 */
internal class IZAImageAnnotationActivity : AppCompatActivity() {
    private lateinit var annotationView: IZAImageAnnotation

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so the views are created with it.
        if (AppticsModule.themeRes != 0) setTheme(AppticsModule.themeRes) else AppticsSettings.init()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zuia_activity_image_annotation)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        findViewById<ImageView>(R.id.toolbar_back_action)!!.setOnClickListener { finish() }

        annotationView = findViewById(R.id.annotationView)!!
        // The intent data wins over "screenshotPath". If neither is present, the uri is null.
        annotationView.imageUri = intent.data ?: intent.getStringExtra("screenshotPath")?.let { Uri.fromFile(File(it)) }
        // A decode failure shows a toast and closes the screen.
        annotationView.bitmapFromUriError = {
            Toast.makeText(this, getString(R.string.apptics_invalid_file), Toast.LENGTH_LONG).show()
            finish()
        }
        val modes = mapOf(
            R.id.annotationScribble to IZAImageAnnotationViewModel.Mode.SCRIBBLE,
            R.id.annotationArrow to IZAImageAnnotationViewModel.Mode.ARROW,
            R.id.annotationBox to IZAImageAnnotationViewModel.Mode.BOX,
            R.id.annotationBlur to IZAImageAnnotationViewModel.Mode.BLUR
        )
        // Each button sets its mode and marks only itself as selected.
        for ((id, mode) in modes) {
            findViewById<android.view.View>(id)!!.setOnClickListener {
                annotationView.viewModel.mode = mode
                for (other in modes.keys) findViewById<android.view.View>(other)!!.isSelected = other == id
            }
        }
        // The initial selection follows the view model's current mode. All four modes are mapped,
        // so first always finds one.
        findViewById<android.view.View>(modes.entries.first { it.value == annotationView.viewModel.mode }.key)!!.isSelected = true
        findViewById<android.view.View>(R.id.annotationUndo)!!.setOnClickListener {
            annotationView.viewModel.undo()
            // Undo only changes the list, so the view must be redrawn.
            annotationView.invalidate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.zuia_menu_annotation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.annotationDone) {
            done()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Writes the marked-up image and hands it on. */
    private fun done() {
        // The bitmap holds the image area with its marks.
        val bitmap = annotationView.getBitmapOfZAImageAnnotation()
        val data = intent.data
        // An attachment copy of the feedback screen is written over; a screenshot goes to a new file.
        val file = if (data?.scheme == "file" && data.path != null) File(data.path!!)
        else File(cacheDir, System.currentTimeMillis().toString() + "-apptics-attachment.png")
        // PNG is lossless, so the quality argument has no effect. An existing file is overwritten.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        // -1 when no position was passed.
        val position = intent.getIntExtra("attachmentPosition", -1)
        // callingActivity is non-null only when this screen was started for a result.
        if (callingActivity != null) {
            // The original "fileName" is kept when one was passed; otherwise the written file's
            // name is used.
            setResult(
                RESULT_OK, Intent().setData(uri)
                    .putExtra("attachmentPosition", position)
                    .putExtra("fileName", intent.getStringExtra("fileName") ?: file.name)
                    .putExtra("fileSize", file.length())
            )
        } else {
            // The feedback screen receives the new file. orientation and previousScreenName
            // default to "0" and "" when they were not passed.
            startActivity(
                Intent(this, IZAFeedbackActivity::class.java).setData(uri)
                    .putExtra("attachmentPosition", -1)
                    .putExtra("fileName", file.name)
                    .putExtra("fileSize", file.length())
                    .putExtra("orientation", intent.getStringExtra("orientation") ?: "0")
                    .putExtra("previousScreenName", intent.getStringExtra("previousScreenName") ?: "")
                    .putExtra("source", "0")
                    .putExtra("type", "1")
            )
        }
        // The screen closes in both cases.
        finish()
    }
}
