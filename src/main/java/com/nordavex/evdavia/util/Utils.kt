/*
 * Holds stateless helpers for opening a web address in another app, writing a string into the app
 * cache, turning part of a checkbox label into a themed link, putting a tinted icon in a
 * snackbar's action slot, and formatting whole-euro amounts. None of them share state or depend on
 * call order.
 */
package com.nordavex.evdavia.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil

object Utils {

    const val CAR_X_URL = "https://app.autolistings.example/rest/1.0/"
    const val CAR_X_QA_URL = "https://app-qa.autolistings.example/rest/1.0/"
    /**
     * Hands the parsed address to whatever activity handles ACTION_VIEW. If no activity does,
     * startActivity throws ActivityNotFoundException.
     */
    fun intentWebURL(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Writes the string as bytes to a file of this name in the cache directory, replacing any
     * earlier content. The result goes to the callback on the calling thread, and only IOException
     * is caught.
     */
    fun createAndWriteToCache(
        context: Context,
        fileName: String,
        data: String,
        isSuccess: (Boolean) -> Unit
    ) {
        val cacheDir = context.cacheDir
        val file = File(cacheDir, fileName)
        try {
            BufferedOutputStream(FileOutputStream(file)).use {
                it.write(data.toByteArray()) // Write data to the file
                isSuccess(true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            isSuccess(false)
        }
    }

    fun CheckBox.addClickableLink(
        fullText: String,
        linkText: SpannableString,
        callback:()->Unit
    ){

        val spanLength = linkText.length
        linkText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Drops the view's pending input events before the callback runs, so the tap is
                // handled as a link tap.
                widget.cancelPendingInputEvents()
                callback()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // The link is red in night mode and blue in day mode. When the mode is undefined,
                // the color set by the superclass stays.
                when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    Configuration.UI_MODE_NIGHT_YES -> { // for dark night mode
                        ds.color = Color.RED
                    }
                    Configuration.UI_MODE_NIGHT_NO -> { // for night mode no
                        ds.color = Color.BLUE
                    }

                    Configuration.UI_MODE_NIGHT_UNDEFINED -> { // for night mode undefined

                    }
                }
            }
        }, 0, spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val finalText = fullText.replace(linkText.toString(), "^1", false)

        text = TextUtils.expandTemplate(finalText, linkText)
        // Without this movement method the span gets no touch events, and the callback never runs.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets a blank action so the action view is shown, clears its text and puts the tinted
     * drawable at its start. The !! throws if the layout has no action view. Returns the same
     * snackbar for chaining.
     */
    fun Snackbar.setIcon(drawable: Drawable, colorTint: Int): Snackbar {
        setAction(" ") {}
        val actionView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        actionView.text = ""
        drawable.setTint(colorTint)
        drawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        actionView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return this
    }
    /**
     * Rounds up to a whole euro, groups thousands with commas and adds a monthly suffix, so 1234.2
     * becomes "€1,235/month".
     */
    fun formatEuro(amount: Double): String {
        val roundedAmount = ceil(amount)
        val symbols = DecimalFormatSymbols(Locale.GERMANY)
        symbols.currencySymbol = "€"
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','

        val decimalFormat = DecimalFormat("€#,##0", symbols)
        return decimalFormat.format(roundedAmount)+"/month"
    }

    /**
     * Same format without the suffix, so 2500 becomes "€2,500".
     */
    fun formatEuro(amount: Int): String {
        val roundedAmount = ceil(amount.toDouble())
        val symbols = DecimalFormatSymbols(Locale.GERMANY)
        symbols.currencySymbol = "€"
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','

        val decimalFormat = DecimalFormat("€#,##0", symbols)
        return decimalFormat.format(roundedAmount)
    }

    /**
     * Zero is shown as "POA" instead of "€0".
     */
    fun formatEuroWithPOA(amount: Int): String {
        return if (amount==0){
            "POA"
        }else{
            val roundedAmount = ceil(amount.toDouble())
            val symbols = DecimalFormatSymbols(Locale.GERMANY)
            symbols.currencySymbol = "€"
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','

            val decimalFormat = DecimalFormat("€#,##0", symbols)
            decimalFormat.format(roundedAmount)
        }

    }

    /**
     * Groups thousands with no symbol, so 12345 becomes "12,345".
     */
    fun formatNumber(amount: Int): String {
        val roundedAmount = ceil(amount.toDouble())
        val symbols = DecimalFormatSymbols(Locale.GERMANY)
        symbols.currencySymbol = "€"
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','

        val decimalFormat = DecimalFormat("#,##0", symbols)
        return decimalFormat.format(roundedAmount)
    }
}
