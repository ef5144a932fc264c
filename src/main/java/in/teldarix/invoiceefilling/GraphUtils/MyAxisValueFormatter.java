/*
 * Turns values on an MPAndroidChart axis into labels; the one DecimalFormat built in the
 * constructor serves every call, and the axis argument is ignored.
 */
package in.teldarix.invoiceefilling.GraphUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels an axis value with grouping and one decimal, e.g. 1234.5 as "1,234.5".
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // At least one integer digit and exactly one decimal, so 0.04 gives "0.0"; separators
        // follow the default locale.
        mFormat = new DecimalFormat("#,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
