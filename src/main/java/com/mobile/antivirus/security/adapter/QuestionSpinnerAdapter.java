/*
 * Feeds a fixed array of question strings to a Spinner, drawing both the closed spinner and its
 * drop-down rows as new, font-styled black TextViews. getItem returns the string itself, which the
 * lock screens read through getSelectedItem to store and compare questions.
 */
package com.mobile.antivirus.security.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.util.FontHelper;

public final class QuestionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter
{
    private String[] items;
    private Context  context;

    public QuestionSpinnerAdapter(Context context, String[] items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        // Length of the array given to the constructor. An empty array gives an empty spinner.
        return this.items.length;
    }

    @Override
    public final Object getItem(int i)
    {
        return this.items[i];
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id, because the strings carry no other key.
        return i;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup)
    {
        // A new TextView is built on every call, and the recycled view argument is not used.
        TextView tv = new TextView(this.context);
        FontHelper.applyFont(context, tv);
        // Padding is in pixels, while setTextSize(18) is in scaled pixels, so the two scale
        // differently across screens.
        tv.setPadding(32, 32, 32, 32);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(items[position]);
        tv.setTextColor(Color.parseColor("#000000"));
        return tv;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup)
    {
        TextView tv = new TextView(this.context);
        FontHelper.applyFont(context, tv);
        tv.setTextSize(16);
        // The down-arrow drawable sits at the right edge of the closed spinner only. Drop-down
        // rows have none.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_spinner_down, 0);
        tv.setText(items[position]);
        tv.setTextColor(Color.parseColor("#000000"));
        return tv;
    }
}
