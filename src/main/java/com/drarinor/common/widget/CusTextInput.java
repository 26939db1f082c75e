/*
 * Builds a vertical input group from an inflated layout holding an EditText, a clear button, a
 * show-password checkbox and an error tip, and styles each part from the CusTextInput attributes.
 * The constructor must inflate and look up the views before setListener wires them. When
 * isCleanEdit is set, the clear button follows the text. When error tips are enabled, the tip
 * hides on focus; on losing focus with non-blank text it is shown or hidden by
 * OnShowErrorListener, which is asked on an io thread, with the answer applied on the main thread.
 * The checkbox switches between masked and plain text.
 */
package com.drarinor.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prointersection.heather.R;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.SpanUtils;
import com.fy.baselibrary.utils.drawable.TintUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class CusTextInput extends LinearLayout implements TextWatcher {
    public LinearLayout inputLayout;
    public EditText editContent;
    public ImageView cleanEdit;
    public CheckBox showPass;
    public TextView errorTips;

    /**
     * isCleanEdit enables the clear button, and isShowErrorTips enables the error tip and its
     * focus handling; both come from attributes.
     */
    public boolean isCleanEdit, isShowErrorTips;
    public OnShowErrorListener onShowErrorListener;

    public CusTextInput(Context context) {
        this(context, null);
    }

    public CusTextInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusTextInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs first because setListener uses the views it looks up.
        initView(context, attrs);
        setOrientation(VERTICAL);
        setListener();
    }

    public final void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusTextInput);
        // getLayoutDimension accepts match_parent and wrap_content as well as sizes; without the
        // attribute the inner layout wraps its content.
        int layoutHeight = typedArray.getLayoutDimension(R.styleable.CusTextInput_group_layout_height, LayoutParams.WRAP_CONTENT);
        Drawable background = typedArray.getDrawable(R.styleable.CusTextInput_group_background);
        // Several reads default to -1 as a no-value marker (tint, text size, clean icon, error
        // padding and error size); the code below applies each one only when the marker is not
        // returned.
        int backgroundTint = typedArray.getColor(R.styleable.CusTextInput_group_backgroundTint, -1);
        int gravity = typedArray.getInt(R.styleable.CusTextInput_gravity, 0);
        // The default TYPE_TEXT_VARIATION_NORMAL is not handled by setInputType, so in that case
        // the EditText keeps the input type from its layout.
        int inputType = typedArray.getInt(R.styleable.CusTextInput_inputType, InputType.TYPE_TEXT_VARIATION_NORMAL);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.CusTextInput_textColor);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CusTextInput_textSize, -1);
        String hint = typedArray.getString(R.styleable.CusTextInput_hint);
        ColorStateList hintColor = typedArray.getColorStateList(R.styleable.CusTextInput_hintColor);
        isCleanEdit = typedArray.getBoolean(R.styleable.CusTextInput_isCleanEdit, false);
        int cleanSrc = typedArray.getResourceId(R.styleable.CusTextInput_clean_src, -1);
        boolean isShowPass = typedArray.getBoolean(R.styleable.CusTextInput_isShowPass, false);
        Drawable passSrc = typedArray.getDrawable(R.styleable.CusTextInput_pass_src);
        isShowErrorTips = typedArray.getBoolean(R.styleable.CusTextInput_isShowErrorTips, false);
        float errorPaddingTop = typedArray.getDimension(R.styleable.CusTextInput_error_paddingTop, -1);
        String errorText = typedArray.getString(R.styleable.CusTextInput_error_text);
        ColorStateList errorTextColor = typedArray.getColorStateList(R.styleable.CusTextInput_error_textColor);
        float errorTextSize = typedArray.getDimensionPixelSize(R.styleable.CusTextInput_error_textSize, -1);
        typedArray.recycle();

        // Inflated with attachToRoot true, so the returned view is this group and the lookups
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cus_text_input, this, true);
        inputLayout = view.findViewById(R.id.layout);
        editContent = view.findViewById(R.id.editContent);
        cleanEdit = view.findViewById(R.id.cleanEdit);
        showPass = view.findViewById(R.id.showPass);
        errorTips = view.findViewById(R.id.errorTips);


        // The cast requires the inner layout to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        layoutParams.height = layoutHeight;
        inputLayout.setLayoutParams(layoutParams);

        if (background != null) {
            // With a tint, the background is tinted through TintUtils; without one, the drawable
            // is used as is. If the background attribute is absent, the layout's own background
            // stays.
            if (backgroundTint != -1) {
                inputLayout.setBackground(TintUtils.setDrawableTintColor(background, backgroundTint));
            } else {
                inputLayout.setBackground(background);
            }
        }
        setInputType(inputType);
        editContent.setGravity(gravity);
        if (textColor != null) {
            editContent.setTextColor(textColor);
        }
        if (textSize > -1) {
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
            // attribute to pixels; the same holds for the error text size.
            editContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (hintColor != null) {
            editContent.setHintTextColor(hintColor);
        }
        if (!TextUtils.isEmpty(hint)) {
            // The hint is wrapped in a span sized by R.dimen.txt_small_much, so its size is set
            // separately from textSize.
            editContent.setHint(SpanUtils.getBuilder().setTextDpSize(R.dimen.txt_small_much).append(hint, null).create());
        }
        if (cleanSrc != -1) {
            cleanEdit.setImageResource(cleanSrc);
        }
        showPass.setVisibility(isShowPass ? VISIBLE : GONE);
        if (passSrc != null) {
            showPass.setButtonDrawable(passSrc);
        }
        errorTips.setVisibility(isShowErrorTips ? VISIBLE : GONE);
        // The tip text is set even while the tip is hidden, so it is ready when the focus logic
        // shows it.
        errorTips.setText(errorText);
        if (errorPaddingTop > -1) {
            // Only the top padding changes; the float dimension is truncated to whole pixels.
            errorTips.setPadding(errorTips.getPaddingLeft(), (int) errorPaddingTop, errorTips.getPaddingRight(),
                    errorTips.getPaddingBottom());
        }
        if (errorTextColor != null) {
            errorTips.setTextColor(errorTextColor);
        }
        if (errorTextSize > -1) {
            errorTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
        }
    }

    public final void setListener() {
        editContent.addTextChangedListener(this);

        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With error tips disabled, focus changes never touch the tip.
                if(!isShowErrorTips) return;
                if (hasFocus) {
                    // Gaining focus hides the tip while the user edits.
                    errorTips.setVisibility(GONE);
                } else {
                    //文字为空时不提示
                    if (TextUtils.isEmpty(getText())) return;
                    // getText trims, so blank input also leaves the tip hidden; the tip also stays
                    // hidden when no listener is set.
                    if (onShowErrorListener != null) {
                        Observable.just("")
                                .flatMap(new Function<String, ObservableSource<Integer>>() {
                                    @Override
                                    public ObservableSource<Integer> apply(@NotNull String s) throws Exception {
                                        // Because of subscribeOn, isShowErrorView runs on an io
                                        // thread and must not touch views; true shows the tip.
                                        return Observable.just(onShowErrorListener.isShowErrorView() ? VISIBLE : GONE);
                                    }
                                })
                                .compose(RxHelper.bindToLifecycle(getContext()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        // Applied on the main thread, where view changes must
                                        // happen; the Integer is VISIBLE or GONE.
                                        errorTips.setVisibility(integer);
                                    }
                                });
                    }
                }
            }
        });

        cleanEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text makes afterTextChanged hide this button.
                editContent.setText(null);
            }
        });

        showPass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) { // 明文显示
                // Checked shows plain text; unchecked masks it.
                editContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//密文显示
                editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation can move the cursor, so the cursor is put after the last
            // character and focus returns to the field.
            int length = editContent.getText().toString().length();
            //设置光标显示位置
            editContent.setSelection(length);
            editContent.requestFocus();
        });
    }

    private void setInputType(int inputType) {
        // Only these four attribute values change the input type. For example, 129
        // (TYPE_CLASS_TEXT 1 plus TYPE_TEXT_VARIATION_PASSWORD 128) makes a password field; any
        // other value leaves the EditText's type as it was.
        switch (inputType) {
            case InputType.TYPE_CLASS_TEXT:
                editContent.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case InputType.TYPE_CLASS_PHONE:
                editContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS:
                editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button shows only when isCleanEdit is set and the text is not empty; unlike getText,
        // whitespace counts as text here.
        if (isCleanEdit) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                cleanEdit.setVisibility(VISIBLE);
            } else {
                cleanEdit.setVisibility(GONE);
            }
        } else {
            cleanEdit.setVisibility(GONE);
        }
    }

    /**
     * The listener is read at each focus loss, so it can be set or replaced at any time after
     * construction.
     */
    public void setOnShowErrorListener(OnShowErrorListener onShowErrorListener) {
        this.onShowErrorListener = onShowErrorListener;
    }

    public EditText getEditContent() {
        return editContent;
    }

    public void setText(CharSequence text) {
        editContent.setText(text);
    }

    /**
     * Trims leading and trailing whitespace, so input made only of spaces reads as empty.
     */
    public String getText() {
        return editContent.getText().toString().trim();
    }

    /**
     * Called from an io thread when the field loses focus with non-blank text; returning true
     * shows the error tip.
     */
    public interface OnShowErrorListener {
        /**
         * 获取输入框是否不满足要求，也即是需要不需要显示红色errorTips
         */
        boolean isShowErrorView();
    }
}
