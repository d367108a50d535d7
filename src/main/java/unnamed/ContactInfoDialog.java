/*
 * Builds a one-button confirm dialog that lists a contact's four details as label/value rows above
 * a centred footer note. The constructor creates infoContainer first and then calls addInfoRow
 * once per field, so each row is appended to that container in call order. The container is
 * wrapped in a centred vertical layout and passed to setContent. The single button is wired to a
 * ContactInfoDismissListener that holds this dialog and the activity.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ContactInfo;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class ContactInfoDialog extends ConfirmDialog
{
    /**
     * Vertical column that receives every row built by addInfoRow. It is assigned in the
     * constructor before the first row is added, so addInfoRow must not run before then.
     */
    LinearLayout infoContainer;

    public ContactInfoDialog(ActivityBase activitybase, ContactInfo contactinfo)
    {
        super(activitybase);
        infoContainer = new LinearLayout(activitybase);
        // The rows stack left-aligned.
        infoContainer.setGravity(Gravity.LEFT);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        // The last argument is the row's bottom margin in dp. The first three rows get 2, and the
        // final row gets 0, so no extra gap sits above the footer note.
        addInfoRow("\u624B\u673A", contactinfo.tel, 2);
        addInfoRow("\u5FAE\u4FE1", contactinfo.webchat, 2);
        addInfoRow("Q Q", contactinfo.qq, 2);
        addInfoRow("\u90AE\u7BB1", contactinfo.email, 0);
        LinearLayout linearlayout = new LinearLayout(activitybase);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // With WRAP_CONTENT, the outer layout's horizontal centring moves the whole column to the
        // centre, while the rows inside stay left-aligned.
        linearlayout.addView(infoContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dpToPx(8F);
        linearlayout.addView(TextStyles.createTextView(activitybase, 34, "*\u8054\u7CFB\u65F6\u8BF7\u6CE8\u660E\u793A\u4F8B\u5E73\u53F0*"), params);
        setContent(linearlayout);
        setButtons(new String[] {
            "\u786E\u5B9A"
        }, new ContactInfoDismissListener(this, activitybase));
        // Touches outside the dialog do not dismiss it, so it closes only through its button.
        setCancelOnOutArea(false);
    }

    /**
     * Builds one horizontal row: a label cell with a fixed width of 50 dp, so the values line up
     * in one column across rows, followed by the value. The argument i is the row's bottom margin
     * in dp.
     */
    void addInfoRow(String s, String s1, int i)
    {
        LinearLayout linearlayout = new LinearLayout(getContext());
        linearlayout.setGravity(Gravity.CENTER_VERTICAL);
        String s2 = s1;
        // s1 must be non-null because length() is called on it directly. An empty value is
        // replaced by the dash placeholder.
        if (s1.length() == 0)
        {
            s2 = "--";
        }
        linearlayout.addView(TextStyles.createTextView(getContext(), 12, (new StringBuilder()).append(s).append(": ").toString()), new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50F), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView valueView = TextStyles.createTextView(getContext(), 4, s2);
        // Only real values are made selectable so they can be copied, and the placeholder stays
        // plain. A value that is literally "--" is also treated as the placeholder.
        if (!s2.equals("--"))
        {
            valueView.setTextIsSelectable(true);
        }
        linearlayout.addView(valueView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dp margin passed in is converted to pixels here. For example, 2 from the constructor
        // becomes dpToPx(2) pixels below the row.
        params.bottomMargin = DisplayUtil.dpToPx(i);
        infoContainer.addView(linearlayout, params);
    }
}
