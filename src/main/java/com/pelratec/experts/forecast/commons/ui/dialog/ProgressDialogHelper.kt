/*
 * Drives one ProgressDialog made for the activity at construction and reused by every call. show
 * configures it and creates the handler; sendProgressUpdate posts an empty message to that
 * handler, which raises the dialog's progress by one.
 */
package com.pelratec.experts.forecast.commons.ui.dialog

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Message

class ProgressDialogHelper(
    private val activity: Activity
) {
    private val progressDialog = ProgressDialog(activity)

    /**
     * Null until show runs, so updates sent earlier are dropped.
     */
    private var handler: Handler? = null
    fun show(message: String, title: String): ProgressDialog {
        progressDialog.setMessage(message)
        progressDialog.setTitle(title)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setCanceledOnTouchOutside(false)
        handler = ProgressHandler(progressDialog)
        return progressDialog
    }

    fun dismiss() {
        progressDialog.dismiss()
    }

    fun hide() {
        progressDialog.hide()

    }

    /**
     * The increment happens later, on the thread that called show, since Handler() binds to that
     * thread's looper.
     */
    fun sendProgressUpdate() {
        val progress = handler?.obtainMessage()
        progress?.let {
            handler?.sendMessage(it)
        }
    }

    class ProgressHandler(private val dialog: ProgressDialog) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dialog.incrementProgressBy(1)
        }
    }
}
