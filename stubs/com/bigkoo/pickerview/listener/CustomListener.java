// Stand-in for Android-PickerView's CustomListener (not served here): receives the picker's custom
// layout (given through Builder.setLayoutRes) once it is inflated, to find its title and buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
