/*
 * Connects a crash-report row's ViewHolder to the widgets of its inflated layout, and later
 * disconnects it. The constructor looks up sixteen views by resource id inside source and stores
 * each in the matching holder field. unbind sets those same fields back to null. The binding keeps
 * its own reference to the holder, and unbind clears that reference first, so a second unbind
 * finds null and throws.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class CrashReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null marks the binding as
   * already cleared.
   */
  private CrashReportAdapter.ViewHolder target;

  @UiThread
  public CrashReportAdapter$ViewHolder_ViewBinding(CrashReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field from the quoted description,
    // when the id is absent from source or the view has another type. A layout that lacks any of
    // these ids therefore stops binding at that line.
    target.rl_crash_report = Utils.findRequiredViewAsType(source, R.id.rl_crash_report, "field 'rl_crash_report'", RelativeLayout.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.company_id = Utils.findRequiredViewAsType(source, R.id.company_id, "field 'company_id'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    target.app_version_code = Utils.findRequiredViewAsType(source, R.id.app_version_code, "field 'app_version_code'", TextView.class);
    target.app_version_number = Utils.findRequiredViewAsType(source, R.id.app_version_number, "field 'app_version_number'", TextView.class);
    target.sdk = Utils.findRequiredViewAsType(source, R.id.sdk, "field 'sdk'", TextView.class);
    target.phone_os_version = Utils.findRequiredViewAsType(source, R.id.phone_os_version, "field 'phone_os_version'", TextView.class);
    target.phone_brand = Utils.findRequiredViewAsType(source, R.id.phone_brand, "field 'phone_brand'", TextView.class);
    target.phone_manufacturer = Utils.findRequiredViewAsType(source, R.id.phone_manufacturer, "field 'phone_manufacturer'", TextView.class);
    target.phone_model = Utils.findRequiredViewAsType(source, R.id.phone_model, "field 'phone_model'", TextView.class);
    target.phone_device_id = Utils.findRequiredViewAsType(source, R.id.phone_device_id, "field 'phone_device_id'", TextView.class);
    target.phone_telphony_device_id = Utils.findRequiredViewAsType(source, R.id.phone_telphony_device_id, "field 'phone_telphony_device_id'", TextView.class);
    target.imei_no = Utils.findRequiredViewAsType(source, R.id.imei_no, "field 'imei_no'", TextView.class);
    target.error_message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'error_message'", TextView.class);
    target.error_stack_trace = Utils.findRequiredViewAsType(source, R.id.error_stack_trace, "field 'error_stack_trace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared before any field is touched, so a
    // repeated call hits the check and throws rather than clearing a holder twice.
    CrashReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the widgets of its former
    // layout reachable after unbinding.
    target.rl_crash_report = null;
    target.gstin = null;
    target.company_id = null;
    target.user_id = null;
    target.app_version_code = null;
    target.app_version_number = null;
    target.sdk = null;
    target.phone_os_version = null;
    target.phone_brand = null;
    target.phone_manufacturer = null;
    target.phone_model = null;
    target.phone_device_id = null;
    target.phone_telphony_device_id = null;
    target.imei_no = null;
    target.error_message = null;
    target.error_stack_trace = null;
  }
}
