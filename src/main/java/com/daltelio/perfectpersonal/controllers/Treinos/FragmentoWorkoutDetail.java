/*
 * Shows one workout and routes its actions to WorkoutDetailActivity. onStart inflates the toolbar
 * menus and looks up the views into fields; loadWorkout must follow it, reading the workout by id
 * and filling the title, goals and set list. The add button opens an exercise-type dialog targeted
 * at this fragment, whose choice comes back through onActivityResult. The edit button, a tap on a
 * set and that choice all pass the loaded workout's id to the activity, and onStop clears the
 * menus again.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.SetsAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Treino;

/**
 * One workout: its title, goals and sets. Adding asks for the exercise type and starts a new set;
 * a tap on a set opens it; the edit button opens the title and goals form.
 */
public class FragmentoWorkoutDetail extends Fragment {

    // pointers
    Toolbar toolbar;
    /**
     * Both buttons are items of the menus inflated in onStart, so they can be found only after
     * inflateMenu.
     */
    ActionMenuItemView btnAdd;
    ActionMenuItemView btnEdit;
    TextView textViewWorkoutTitle;
    TextView textViewWorkoutGoals;
    ListView list;
    SetsAdapter adapter;

    // variables
    Treino workout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater supportInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return supportInflater.inflate(R.layout.fragment_workout_detail, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarWorkoutDetail);
        // Both menus are added on every onStart; onStop clears them so that a restart does not add
        // the items twice.
        toolbar.inflateMenu(R.menu.menu_edit);
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The click reads workout at tap time, so it needs loadWorkout to have run.
        btnEdit = getView().findViewById(R.id.btnEditProfile);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WorkoutDetailActivity) getActivity()).goToEditWorkout(workout.getId());
            }
        });
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerNewExercise();
            }
        });

        textViewWorkoutTitle = getView().findViewById(R.id.textViewWorkoutTitle);
        textViewWorkoutGoals = getView().findViewById(R.id.textViewWorkoutGoals);
        list = getView().findViewById(R.id.listViewWorkoutSets);
    }

    /**
     * Must run after onStart, which looks up the views filled here.
     */
    public void loadWorkout(int workoutId) {
        // Kept in the field because the click listeners and onActivityResult take its id.
        workout = TreinosManager.getTreino(workoutId);

        textViewWorkoutTitle.setText(workout.getTitulo());

        textViewWorkoutGoals.setText(TreinosManager.getWorkoutGoals(workout, getContext()));

        // Adapter positions follow the order of workout.getSets(), and that position is what
        // goToSetDetail receives.
        adapter = new SetsAdapter(getContext(), workout.getSets());
        list.setAdapter(adapter);
        list.setOnItemClickListener(clickListener);
    }

    private void showPickerNewExercise() {
        ExerciseTypeOptionsDialogFragment dialog = new ExerciseTypeOptionsDialogFragment();
        // With this fragment as target, the dialog's result reaches onActivityResult here; request
        // code 0 is not checked there.
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaExerciseTypeOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not OK, or that lacks the selected extra, leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selected")) {
            // 0 is aerobic; any other position is localized. Either way the exercise opens a new set.
            if (data.getExtras().getInt("selected") == 0) {
                ((WorkoutDetailActivity) getActivity()).goToNewAerobicExercise(workout.getId());
            } else {
                ((WorkoutDetailActivity) getActivity()).goToNewLocalizedExercise(workout.getId());
            }
        }
    }

    /**
     * The set is identified by its position in the workout's list of sets.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((WorkoutDetailActivity) getActivity()).goToSetDetail(workout.getId(), position);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the inflateMenu calls in onStart.
        toolbar.getMenu().clear();
    }
}
