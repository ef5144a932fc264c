/*
 * Turns chart entry values into the labels drawn on the data points; only the value decides the
 * text, while the entry, data set index and viewport are ignored.
 */
package in.teldarix.invoiceefilling.GraphUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Labels a chart value with grouping and two decimals, e.g. 1234.5 as "1,234.50".
 */
public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public MyValueFormatter() {
        // Always two decimals and at least one integer digit, so 0.5 gives "0.50"; separators
        // follow the default locale.
        mFormat = new DecimalFormat("#,##0.00");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
