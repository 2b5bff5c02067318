// Stand-in for Android-PickerView's OptionsPickerView (not served here): a small picker dialog (a
// plain android.app.Dialog). It shows the custom layout given through Builder.setLayoutRes (handed
// to the CustomListener to find its title and buttons) and, below it, one WheelView per non-empty
// option list (or, if the layout has a ViewGroup with id "optionspicker", inside that group).
// returnData() calls the OnOptionsSelectListener with the wheels' current items.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int textSize = 18;
        private Typeface typeface;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Always a dialog here. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ViewGroup wheelBox;
    private final List<WheelView> wheels = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewGroup box = null;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            box = custom.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        }
        if (box == null) {
            box = new LinearLayout(context);
            root.addView(box);
        }
        wheelBox = box;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheelBox.removeAllViews();
        wheels.clear();
        // A null or empty list gets no wheel, so a later list's wheel moves to a lower slot in
        // returnData; the library keeps three fixed wheels and reports each in its own slot.
        for (List<T> options : new List[]{options1, options2, options3}) {
            if (options == null || options.isEmpty()) continue;
            WheelView wheel = new WheelView(builder.context);
            wheel.setTextSize(builder.textSize);
            if (builder.typeface != null) wheel.setTypeface(builder.typeface);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setAdapter(new ArrayWheelAdapter<>(options));
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.add(wheel);
        }
    }

    public void setSelectOptions(int... options) {
        for (int i = 0; i < options.length && i < wheels.size(); i++) wheels.get(i).setCurrentItem(options[i]);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        int[] selected = new int[3];
        for (int i = 0; i < wheels.size(); i++) selected[i] = wheels.get(i).getCurrentItem();
        if (builder.listener != null) builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], wheelBox);
    }
}
