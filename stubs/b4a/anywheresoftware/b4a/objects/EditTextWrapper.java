// Stand-in for the B4A runtime's EditTextWrapper: wraps an Android EditText, raising TextChanged / EnterPressed / FocusChanged.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new EditText(ba.context));
        super.innerInitialize(ba, eventName, keepOldObject);
        wireEditEvents(ba, eventName);
    }

    /** <eventName>_textchanged(old, new) and <eventName>_enterpressed. */
    protected void wireEditEvents(final BA ba, final String eventName) {
        if (eventName == null || eventName.length() == 0)
            return;
        final EditText v = getObject();
        if (ba.subExists(eventName + "_textchanged"))
            v.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEventFromUI(v, eventName + "_textchanged", old, s.toString());
                }
            });
        if (ba.subExists(eventName + "_enterpressed"))
            v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    if (event == null && actionId == EditorInfo.IME_NULL)
                        return false;
                    ba.raiseEventFromUI(v, eventName + "_enterpressed");
                    return false;
                }
            });
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setPasswordMode(boolean password) {
        getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
        if (!singleLine)
            getObject().setInputType(getObject().getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
}
