/*
 * Shows a short, centered toast whose content is the custom toast_item layout instead of text.
 */
package com.fenrenex.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.new_daijia.R;

public class Toasts {
    private static View view;

    public static void toast(Context context) {
        // A new view is inflated on every call and replaces the one held in the static field.
        view = LayoutInflater.from(context).inflate(R.layout.toast_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.toast_text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centered, then shifted 17 pixels right and 17 pixels down.
        toast.setGravity(Gravity.CENTER, 17, 17);
        toast.setView(view);
        toast.show();
    }

}
