/*
 * Shows a student's evaluation photos for one orientation as a large preview of the selected
 * photo, with its date and evaluation number, above a horizontal strip of thumbnails. onStart
 * binds the toolbar and preview views. loadDataFor must follow it, since it fetches the student
 * and photos and fills those views. The first photo starts selected; tapping a thumbnail swaps the
 * preview and moves the selection flag before the strip is redrawn.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelio.perfectpersonal.Adapters.PhotosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ReportsManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.models.ReportsPhotosData;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.utils.ItemClickSupport;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentoStudentReportPhotos extends Fragment {
    RecyclerView recyclerViewPhotos;
    Toolbar toolbar;
    ImageView imageViewSelectedPhoto;
    TextView evaluationDate;
    TextView evaluationId;
    View viewSeparator;
    Aluno aluno;
    /**
     * Passed to ReportsManager to choose which of the student's evaluation photos are listed.
     */
    String orientation;

    /**
     * The same list backs the adapter, so photos.get(i) and adapter.getItem(i) refer to the same
     * entry, and its selected flag is shared.
     */
    ArrayList<ReportsPhotosData> photos;
    PhotosAdapter adapter;

    public FragmentoStudentReportPhotos() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        // Inflate the layout for this fragment

        return localInflater.inflate(R.layout.fragment_student_report_photos, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarPhotosChart);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        imageViewSelectedPhoto = getView().findViewById(R.id.imageViewSelectedPhoto);
        evaluationDate = getView().findViewById(R.id.evaluationDate);
        evaluationId = getView().findViewById(R.id.evaluationId);
        viewSeparator = getView().findViewById(R.id.viewSeparator1);
    }

    /**
     * Relies on the views bound in onStart, so it must be called after onStart.
     */
    public void loadDataFor(int studentID, String orientation){
        aluno = StudentsManager.getStudent(studentID);
        this.orientation = orientation;
        loadPhotos();
    }

    private void loadPhotos(){
        photos = ReportsManager.evaluationPhotosOf(aluno, orientation);
        // A null or empty list takes the else branch, which shows the placeholder image, a
        // no-photos message and an empty evaluation number.
        if(photos != null && photos.size() > 0){
            evaluationDate.setText(Utils.dateToStringWithBars(photos.get(0).getDate(), getContext()));
            evaluationId.setText(String.format(getContext().getResources().getString(R.string.evaluation_n), photos.get(0).getEvaluationId()));
            String photoPath = Utils.getEvaluationPhotoPathForAllDevices(photos.get(0).getPath(), getContext());
            Bitmap photo = Utils.getImageFromPath(photoPath);
            imageViewSelectedPhoto.setImageBitmap(photo);
            // FIT_CENTER scales a real photo to the view, while the placeholder below uses CENTER
            // and keeps its own size.
            imageViewSelectedPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewSeparator.setVisibility(View.VISIBLE);

            //First photo is always selected
            photos.get(0).setSelected(true);
        }
        else{
            evaluationDate.setText(R.string.no_photos_added);
            evaluationId.setText("");
            imageViewSelectedPhoto.setImageResource(R.drawable.sem_foto);
            imageViewSelectedPhoto.setScaleType(ImageView.ScaleType.CENTER);
            // INVISIBLE hides the separator but keeps its space, so the layout does not shift
            // between the two cases.
            viewSeparator.setVisibility(View.INVISIBLE);
        }

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // The strip is bound here rather than in onStart, and it gets a new adapter each time data
        // is loaded.
        recyclerViewPhotos = getView().findViewById(R.id.recyclerViewPhotos);
        recyclerViewPhotos.setLayoutManager(horizontalLayoutManager);

        adapter = new PhotosAdapter(photos, getContext());
        recyclerViewPhotos.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerViewPhotos).setOnItemClickListener( new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The tapped position indexes both the adapter and photos, which hold the same
                // list.
                String photoPath = Utils.getEvaluationPhotoPathForAllDevices(adapter.getItem(position).getPath(), getContext());
                Bitmap photo = Utils.getImageFromPath(photoPath);
                imageViewSelectedPhoto.setImageBitmap(photo);
                evaluationDate.setText(Utils.dateToStringWithBars(photos.get(position).getDate(), getContext()));
                evaluationId.setText(String.format(getContext().getResources().getString(R.string.evaluation_n), photos.get(position).getEvaluationId()));

                // Clearing every flag before setting the tapped one leaves exactly one photo
                // selected.
                for(int indexPhoto = 0; indexPhoto < adapter.getItemCount(); indexPhoto++){
                    adapter.getItem(indexPhoto).setSelected(false);
                }

                adapter.getItem(position).setSelected(true);
                // Redraws the whole strip so both the old and the new selection repaint.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any toolbar menu items when the screen stops.
        toolbar.getMenu().clear();
    }
}
