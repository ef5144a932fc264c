package in.teldarix.invoiceefilling.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** What the account tests share. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** A row of a list, laid out as the screen would lay it out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
