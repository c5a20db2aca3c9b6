/*
 * Shows one stored evaluation photo full size under a toolbar whose back arrow closes the
 * activity. onStart binds the toolbar and the image view. The host then calls loadEvaluationPhoto
 * with the stored path and orientation to set the title and the bitmap.
 */
package com.daltelio.perfectpersonal.controllers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.Utils;

public class FragmentoStudentEvaluationPhotoDetail extends Fragment {

    Toolbar toolbar;
    ImageView image;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with PersonalTheme so this screen takes that theme regardless of
        // the host activity's theme.
        LayoutInflater viewInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        View view = viewInflater.inflate(R.layout.fragment_student_evaluation_photo_detail, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentEvaluationPhotoDetail);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        image = getView().findViewById(R.id.imageEvaluationPhoto);
    }

    /**
     * Uses toolbar and image assigned in onStart, so a call before onStart hits a null reference.
     * The stored path is first mapped through Utils for the current device, and only then is the
     * bitmap decoded from it.
     */
    public void loadEvaluationPhoto(String path, String orientation){
        //set title
        toolbar.setTitle(getString(Utils.returnPhotoOrientationName(orientation)));

        //load image
        Bitmap bitmap = Utils.getImageFromPath(Utils.getEvaluationPhotoPathForAllDevices(path, getActivity()));
        image.setImageBitmap(bitmap);
    }

}
