package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.realm.treinos.Treino;

/**
 * The templates tab of the main screen. It reuses the picker's layout, list and adapter; a tap
 * opens the template, the add button creates one, and a long press offers to delete it.
 */
public class FragmentoWorkoutModelsList extends FragmentoSelectWorkoutModel {

    /**
     * Read by the HostFragment of this page when the delete option comes back.
     */
    public Treino selectedWorkout;

    ActionMenuItemView btnAdd;

    @Override
    public void onStart() {
        super.onStart();

        // The picker's toolbar is reused with the templates title and the add menu.
        toolbar.setTitle(R.string.workout_models);
        toolbar.inflateMenu(R.menu.menu_list_students);
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras: the form saves the workout as a template.
                startActivity(new Intent(getActivity(), AddEditWorkoutActivity.class));
            }
        });

        // Replace the picker's listener, which would return a result and finish the main screen.
        list.setOnItemClickListener(clickListener);
        // The long press returns true, so the tap listener does not also fire.
        list.setOnItemLongClickListener(longClickListener);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Treino treino = (Treino) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), WorkoutDetailActivity.class);
            // The "workoutId" extra names the template that WorkoutDetailActivity opens.
            intent.putExtra("workoutId", treino.getId());
            startActivity(intent);
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The choice is kept here until the dialog's answer reaches the HostFragment, which
            // reads this field.
            selectedWorkout = (Treino) parent.getItemAtPosition(position);
            showPickerDeleteWorkoutModel();
            return true;
        }
    };

    private void showPickerDeleteWorkoutModel() {
        WorkoutModelOptionsDialogFragment dialog = new WorkoutModelOptionsDialogFragment();
        // The result goes to this page's HostFragment (page 1), which handles "delete".
        dialog.setTargetFragment(((MainActivity) getActivity()).sectionsPagerAdapter.getItem(1), 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaWorkoutOptions");
    }
}
