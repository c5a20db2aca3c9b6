/*
 * Shows profile menu entries, each as a row with the entry's text and icon resource. Every getView
 * call inflates a new student_profile_row and ignores any recycled view.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.models.ProfileItem;

public class StudentProfileAdapter extends ArrayAdapter<ProfileItem> {

    public StudentProfileAdapter(@NonNull Context context, ProfileItem[] objects) {
        super(context, R.layout.student_profile_row, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater in = LayoutInflater.from(getContext());
        // convertView is never reused, so each call pays a full inflation.
        View row = in.inflate(R.layout.student_profile_row, parent, false);

        ProfileItem item = getItem(position);

        TextView name = row.findViewById(R.id.profileItemText);
        ImageView icon = row.findViewById(R.id.profileItemIcon);

        name.setText(item.getText());
        // getIcon must hold a drawable resource id, since it is passed straight to
        // setImageResource.
        icon.setImageResource(item.getIcon());

        return row;
    }
}
