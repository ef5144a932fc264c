/*
 * Shows a static page: the fragment only inflates its layout and adds no listeners or data.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.teldarix.invoiceefilling.R;

public class Gstr1MoreOptions extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_gstr1_more_options, container, false);
        return view;
    }
}
