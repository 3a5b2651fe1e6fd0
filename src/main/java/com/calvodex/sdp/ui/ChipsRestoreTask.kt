package com.calvodex.sdp.ui

import app.forms.ChipDetail

/**
 * Rebuilds the suggestion field after a restore: each saved address is typed back with its
 * separator, so the field's watcher turns it into a chip, then the unfinished text follows.
 */
class ChipsRestoreTask(
    private val chips: Iterable<ChipDetail>?,
    private val view: SuggestionTextView,
    private val trailing: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        view.setText("")
        view.trailingTextStart = 0
        view.updateEnabled = true
        view.editingEnabled = true
        chips?.forEach { view.append(it.emailId + ",") }
        view.append(trailing)
    }
}
