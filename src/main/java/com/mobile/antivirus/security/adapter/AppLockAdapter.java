/*
 * Lists apps in a RecyclerView, each row showing the name, the icon looked up by package and a
 * lock switch. The switch starts from the AppInfo's in-memory flag. Flipping it writes both that
 * flag and the AppLockStore preference, so the list and the saved lock set change together. Rows
 * are recycled, so each bind resets the switch listener before setting its state.
 */
package com.mobile.antivirus.security.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.entity.AppInfo;
import com.mobile.antivirus.security.entity.AppLockStore;
import com.mobile.antivirus.security.util.AppInfoUtils;
import com.mobile.antivirus.security.util.FontHelper;

import java.util.List;

/**
 * The launchable apps, each with a switch that locks it.
 */
public final class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.AppViewHolder>
{
    private final Context context;
    private final List<AppInfo> apps;
    /**
     * Built per adapter, it reads and writes the same preferences file as every other
     * AppLockStore.
     */
    private final AppLockStore lockStore;

    public AppLockAdapter(Context context, List<AppInfo> apps)
    {
        this.context = context;
        // Held by reference, not copied: the adapter shows whatever this list holds, and
        // getItemCount follows its size.
        this.apps = apps;
        this.lockStore = new AppLockStore(context);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position)
    {
        final AppInfo app = apps.get(position);
        holder.nameView.setText(app.getName());
        // The font is set again on every bind, recycled rows included.
        FontHelper.applyFont(context, holder.nameView);
        holder.iconView.setImageDrawable(AppInfoUtils.getAppIcon(app.getPackageName(), context));
        // A recycled row must not report its old app's state as a change.
        holder.lockSwitch.setOnCheckedChangeListener(null);
        // The switch reflects app.isLocked(), not the store, so the list must be built with each
        // app's saved lock state.
        holder.lockSwitch.setChecked(app.isLocked());
        holder.lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.setLocked(isChecked);
                lockStore.setLocked(app.getPackageName(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return apps.size();
    }

    static final class AppViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView iconView;
        final TextView nameView;
        final CompoundButton lockSwitch;

        AppViewHolder(View itemView)
        {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            lockSwitch = (CompoundButton) itemView.findViewById(R.id.switch_lock);
        }
    }
}
