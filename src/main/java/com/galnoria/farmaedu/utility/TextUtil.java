/*
 * Builds display text in three ways. It can highlight the first case-insensitive match of a term
 * in the SemiBold font, optionally with a color. It can parse HTML with the call suited to the API
 * level, and it can format an int as Indonesian rupiah. When the term is blank or not found, the
 * text comes back with no spans.
 */
package com.galnoria.farmaedu.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.galnoria.farmaedu.widget.CustomTypefaceSpan;

import java.text.NumberFormat;
import java.util.Locale;

public class TextUtil {

    public static SpannableStringBuilder makeSectionOfTextBold(Context context, String text, String textToBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // TextUtils.isEmpty also covers a null term, which returns the text unstyled.
        if (!TextUtils.isEmpty(textToBold)) {
            if(textToBold.length() > 0 && !textToBold.trim().equals("")) {
                //for counting ge start/end indexes
                String testText = text.toLowerCase(Locale.US);
                // Both strings are lowercased with Locale.US so the match ignores case, and the
                // indexes found are then applied to the original text.
                String testTextToBold = textToBold.toLowerCase(Locale.US);
                // Example: text "Obat Herbal" and term "herbal" give startingIndex 5 and
                // endingIndex 11, so the span covers "Herbal"; a term not in the text gives -1.
                int startingIndex = testText.indexOf(testTextToBold);
                int endingIndex = startingIndex + testTextToBold.length();

                if (startingIndex >= 0 && endingIndex >= 0) {

                    if (startingIndex >= 0 && endingIndex >= 0) {
                        builder.append(text);

                        Typeface typeFace = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_BOLD);
                        // SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted at the end of the
                        // match take the bold style, but not text inserted at its start.
                        builder.setSpan(
                                new CustomTypefaceSpan("", typeFace),
                                startingIndex,
                                endingIndex,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        return builder;
                    }
                } else {
                    return builder.append(text);
                }
            } else {
                return builder.append(text);
            }
        } else {
            return builder.append(text);
        }

        return builder;
    }

    public static SpannableStringBuilder makeSectionOfTextColoring(Context context, String text, String textToBold, @ColorRes int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Unlike makeSectionOfTextBold, this needs a non-null term, since length() is called on it
        // directly.
        if(textToBold.length() > 0 && !textToBold.trim().equals("")) {
            //for counting ge start/end indexes
            String testText = text.toLowerCase(Locale.US);
            String testTextToBold = textToBold.toLowerCase(Locale.US);
            int startingIndex = testText.indexOf(testTextToBold);
            int endingIndex = startingIndex + testTextToBold.length();

            if (startingIndex >= 0 && endingIndex >= 0) {

                if (startingIndex >= 0 && endingIndex >= 0) {
                    builder.append(text);

                    Typeface typeFace = CustomFontUtils.selectTypeface(context, CustomFontUtils.TYPE_BOLD);
                    // The color resource is resolved to an ARGB value, and both spans cover the
                    // same range, so the match is both colored and bold.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), startingIndex, endingIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(
                            new CustomTypefaceSpan("", typeFace),
                            startingIndex,
                            endingIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                }
            } else {
                return builder.append(text);
            }
        } else {
            return builder.append(text);
        }

        return builder;
    }

    public static Spanned fromHtml(String html){
        Spanned result;
        // Android N and later take a flags argument; FROM_HTML_MODE_LEGACY keeps the older
        // single-argument parsing behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,android.text.Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Fungsi konversi format harga ke mata uang Rupiah
     * @param price harga
     * @return String
     */
    public static String rupiahFormat(int price){

        // "in" is the language code Java uses for Indonesian, so the currency instance gives the
        // rupiah symbol and Indonesian grouping separators.
        Locale localeID = new Locale("in","ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);

        String rupiah = formatRupiah.format((double) price);

        return rupiah;
    }
}
