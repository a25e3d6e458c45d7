/*
 * Keeps the password in one hidden EditText and mirrors it into a row of TextView cells. Every
 * text change goes through the TextWatcher to onPasswordTextChanged, which redraws the cells with
 * updateCells and then notifies the listener. The cell count, the input length limit and the
 * full-length check all come from mPasswordLength, which setPasswordLength sets in one step while
 * dropping typed text. The PasswordType picks the keyboard's input type, and TEXTVISIBLE also
 * forces the characters to show. The cell row lies on top of the field, so taps reach its click
 * listener, which focuses the field.
 */
package com.dalsabex.visualintercom.ui.component.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.cmp.function.sweettoast.DensityUtil;

/**
 * 格子密码输入框
 * <p>
 * A row of cells, one per character, over a hidden EditText that takes the keyboard input. Each
 * cell shows its character as a dot, or the character itself when the password is visible.
 * OnPasswordChangedListener.onChanged is called on every change and onMaxLength when all cells
 * are filled. Tapping the view brings up the keyboard.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    /**
     * Number of cells the constructor builds through setPasswordLength.
     */
    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    /**
     * Black circle shown in a cell in place of each hidden character.
     */
    private static final String PASSWORD_TRANSFORMATION = "\u25CF";
    /**
     * Light grey used both for the outer border stroke and for the dividers between cells.
     */
    private static final int BORDER_COLOR = 0xFFCCCCCC;

    /**
     * 密码变化监听
     */
    public interface OnPasswordChangedListener {
        /** 密码变化 */
        void onChanged(String psw);

        /** 密码输入满位数 */
        void onMaxLength(String psw);
    }

    private final EditText mInputView;
    private final LinearLayout mCellLayout;
    /**
     * Empty until setPasswordLength builds the cells, so updateCells changes nothing before then.
     */
    private TextView[] mCells = new TextView[0];

    private int mPasswordLength = DEFAULT_PASSWORD_LENGTH;
    private boolean mPasswordVisible = false;
    private PasswordType mPasswordType = PasswordType.NUMBER;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The input field lies under the cells, its text and cursor invisible.
        mInputView = new EditText(context);
        mInputView.setBackgroundColor(Color.TRANSPARENT);
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setCursorVisible(false);
        mInputView.setLongClickable(false);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText calls in setPassword,
                // clearPassword and setPasswordLength, so cells and listener follow changes made
                // in code as well as typing.
                onPasswordTextChanged();
            }
        });
        // Added first, so it lies below the cell row added next.
        addView(mInputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mCellLayout = new LinearLayout(context);
        mCellLayout.setOrientation(LinearLayout.HORIZONTAL);
        // White fill with a 1 dp grey stroke forms the outer frame of the cells.
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(DensityUtil.convertDpToPx(context, 1), BORDER_COLOR);
        mCellLayout.setBackground(border);
        // The cell row is 48 dp high whatever the view's height, while the input field fills the
        // whole view.
        addView(mCellLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPx(context, 48)));

        mCellLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });

        // Type is set before length: its updateCells runs over the still empty cell array, and
        // setPasswordLength then builds the cells and redraws them.
        setPasswordType(PasswordType.NUMBER);
        setPasswordLength(DEFAULT_PASSWORD_LENGTH);
    }

    /**
     * 设置密码位数（清空已输入的密码）
     */
    public void setPasswordLength(int length) {
        mPasswordLength = length;
        // The length filter caps the text at the cell count, so with 6 cells a seventh character
        // is dropped and updateCells never has more characters than cells.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // Old cells and dividers are dropped and rebuilt; cells share the width equally (width 0,
        // weight 1) with a 1 dp divider before each cell but the first, so 6 cells get 5 dividers.
        mCellLayout.removeAllViews();
        mCells = new TextView[length];
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(BORDER_COLOR);
                mCellLayout.addView(divider, new LinearLayout.LayoutParams(DensityUtil.convertDpToPx(getContext(), 1),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mCellLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            mCells[i] = cell;
        }
        // Typed text is dropped because it may not fit the new cell count; updateCells then blanks
        // every new cell.
        mInputView.setText("");
        updateCells();
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void forceInputViewGetFocus() {
        // Focusability is granted here before requestFocus; SHOW_IMPLICIT asks for the keyboard
        // without forcing it, and the request is skipped when there is no input method service.
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        updateCells();
    }

    @Override
    public void setPassword(String passwordStr) {
        // null becomes empty text and longer text is cut by the length filter; the cursor goes to
        // the end so further typing appends.
        mInputView.setText(passwordStr == null ? "" : passwordStr);
        mInputView.setSelection(mInputView.length());
    }

    @Override
    public String getPassWord() {
        // Reads the hidden field, so the real characters come back even while the cells show dots.
        return mInputView.getText().toString();
    }

    @Override
    public void clearPassword() {
        mInputView.setText("");
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mPasswordVisible);
    }

    @Override
    public void setPasswordType(PasswordType type) {
        mPasswordType = type;
        // NUMBER and any value not listed get the numeric password keyboard; the cells are redrawn
        // because TEXTVISIBLE changes whether characters show.
        int inputType;
        switch (type) {
            case TEXT:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            case NUMBER:
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInputView.setInputType(inputType);
        updateCells();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        mListener = onPasswordChangedListener;
    }

    private void onPasswordTextChanged() {
        // Cells are redrawn before the listener check, so they follow the text even with no
        // listener set.
        updateCells();
        if (mListener == null) {
            return;
        }
        String password = getPassWord();
        mListener.onChanged(password);
        // onMaxLength follows onChanged only when the length equals the cell count: the sixth
        // digit of six gives onChanged and then onMaxLength.
        if (password.length() == mPasswordLength) {
            mListener.onMaxLength(password);
        }
    }

    private void updateCells() {
        String password = mInputView.getText().toString();
        // TEXTVISIBLE always shows the characters.
        boolean visible = mPasswordVisible || mPasswordType == PasswordType.TEXTVISIBLE;
        for (int i = 0; i < mCells.length; i++) {
            if (i < password.length()) {
                // Cell i shows character i or a dot, and cells past the end of the text are
                // blanked: "12" over 6 cells fills two and clears four.
                mCells[i].setText(visible ? String.valueOf(password.charAt(i)) : PASSWORD_TRANSFORMATION);
            } else {
                mCells[i].setText("");
            }
        }
    }
}
