/*
 * Shows a search option either as a label followed by the value in bold colour, or as the bare
 * value when no label is set. The label and value colour come from XML attributes. The view also
 * remembers the chosen option and its position, plus an optional default option. setDefaultOption
 * makes the default the current choice and reset restores it, and without a default reset clears
 * the choice to -1.
 */
package ie.evdavia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nordavex.evdavia.R;

import ie.evdavia.model.response.options.Option;
import ie.evdavia.util.HtmlUtils;

public class SearchOptionTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final int NO_SELECTION = -1;

    private Option option, defaultOption;
    private int optionPosition = NO_SELECTION;
    private int defaultOptionPosition = NO_SELECTION;
    private String defaultText;
    private String valueTextColor;
    private String mDefaultValueTextColor;


    public SearchOptionTextView(Context context) {
        super(context);
        setDefaultValueTextColor();
    }

    public SearchOptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultValueTextColor();
        initAttrs(context.obtainStyledAttributes(attrs, R.styleable.SearchOptionTextView));
    }

    public SearchOptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultValueTextColor();
        initAttrs(context.obtainStyledAttributes(attrs, R.styleable.SearchOptionTextView, defStyleAttr, 0));
    }

    private void setDefaultValueTextColor() {
        // The colour's hex string loses its first two digits, the alpha byte, leaving the
        // "#RRGGBB" form that a font tag accepts; an opaque 0xFFCC0000 becomes "#cc0000".
        mDefaultValueTextColor = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.app_red)).substring(2);
    }

    private void initAttrs(TypedArray typedArray) {
        // Attribute index 0 gives the label and index 1 the value colour; an empty or missing
        // label leaves the current text untouched.
        final String defaultText = typedArray.getString(0);
        if (!TextUtils.isEmpty(defaultText)) {
            this.defaultText = defaultText;
            setText(defaultText);
        }

        setMaxLines(2);

        final String valueTextColor = typedArray.getString(1);
        setValueTextColor(TextUtils.isEmpty(valueTextColor) ? mDefaultValueTextColor : valueTextColor);
        // Recycled only after both attributes are read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

    }

    public String getDefaultText(AttributeSet attrs) {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public Option getOption() {
        return option;
    }

    public int getOptionPosition() {
        return optionPosition;
    }

    public int getDefaultOptionPosition() {
        return defaultOptionPosition;
    }

    public void setOption(Option option, int optionPosition) {
        this.option = option;
        this.optionPosition = optionPosition;

        if (!TextUtils.isEmpty(defaultText)) {
            // Before the view's first layout getLayout() is null, so the line-break fallback below
            // is skipped and the value stays on the label's line; valueTextColor is only filled in
            // by the attribute constructors.
            setText(HtmlUtils.fromHtml(defaultText + ": <b><font color=\"" + valueTextColor + "\">" + option.getOptionValue() + "</font></b>"));
            // Put the value on its own line when label and value don't fit on the first line
            if (getLayout() != null && getLayout().getLineEnd(0) < (defaultText + ": " + option.getOptionValue()).length())
                setText(HtmlUtils.fromHtml(defaultText + ":<br /><b><font color=\"" + valueTextColor + "\">" + option.getOptionValue() + "</font></b>"));
        } else {
            setText(option.getOptionValue());
        }
    }

    public void setDefaultOption(Option defaultOption, int defaultOptionPosition) {
        this.defaultOption = defaultOption;
        this.defaultOptionPosition = defaultOptionPosition;

        // A default also becomes the current option at once, but the displayed text is not changed
        // until setOption or reset is called.
        this.option = defaultOption;
        this.optionPosition = defaultOptionPosition;
    }

    public String getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(String valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void reset() {
        // With no label set this passes null and empties the text, whatever option is restored
        // below.
        setText(defaultText);

        if (hasDefaultOption()) {
            this.option =  defaultOption;
            this.optionPosition = defaultOptionPosition;
        } else {
            this.option = null;
            this.optionPosition = NO_SELECTION;
        }

    }

    public boolean hasDefaultOption() {
        return this.defaultOption != null;
    }

}
