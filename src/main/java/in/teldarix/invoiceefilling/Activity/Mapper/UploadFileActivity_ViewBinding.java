/*
 * Looks up the eight views of UploadFileActivity by id and stores them in its package-visible
 * fields, then releases them in unbind(). The one-argument constructor searches the activity's
 * decor view, and the two-argument one accepts any root view. Each lookup is required, so a
 * missing id or a view of the wrong class fails during construction with the quoted field name in
 * the message.
 */
package in.teldarix.invoiceefilling.Activity.Mapper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class UploadFileActivity_ViewBinding implements Unbinder {
  private UploadFileActivity target;

  @UiThread
  public UploadFileActivity_ViewBinding(UploadFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadFileActivity_ViewBinding(UploadFileActivity target, View source) {
    this.target = target;

    target.rd_sales = Utils.findRequiredViewAsType(source, R.id.rd_sales, "field 'rd_sales'", RadioButton.class);
    target.rd_purchase = Utils.findRequiredViewAsType(source, R.id.rd_purchase, "field 'rd_purchase'", RadioButton.class);
    target.template_name = Utils.findRequiredViewAsType(source, R.id.template_name, "field 'template_name'", EditText.class);
    target.sheet_name = Utils.findRequiredViewAsType(source, R.id.sheet_name, "field 'sheet_name'", EditText.class);
    target.row_no = Utils.findRequiredViewAsType(source, R.id.row_no, "field 'row_no'", EditText.class);
    target.uploadButton = Utils.findRequiredViewAsType(source, R.id.uploadButton, "field 'uploadButton'", Button.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.get_header = Utils.findRequiredViewAsType(source, R.id.get_header, "field 'get_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFileActivity target = this.target;
    // The null check makes unbind one-shot: the target reference is dropped before the fields are
    // nulled, so a repeated call throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references to its old views after
    // unbinding.
    target.rd_sales = null;
    target.rd_purchase = null;
    target.template_name = null;
    target.sheet_name = null;
    target.row_no = null;
    target.uploadButton = null;
    target.messageText = null;
    target.get_header = null;
  }
}
