/*
 * Shows the exercises of one set inside a workout and lets the user add, open or delete them.
 * onStart binds the toolbar, add button, title and list, and loadWorkoutSet must run after it to
 * fill them from the workout and set position it is given. Tapping a row asks the hosting
 * SetDetailActivity to open the aerobic or localized editor, while a long press remembers the
 * exercise and opens an options dialog. Both dialogs target this fragment, so their answers come
 * back through onActivityResult, which either starts a new exercise or deletes the remembered one
 * inside a Realm transaction.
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

import com.daltelio.perfectpersonal.Adapters.SetExercisesAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;

import io.realm.Realm;

public class FragmentoSetDetail extends Fragment {

    // pointers
    ActionMenuItemView btnAdd;
    ListView list;
    TextView setType;
    Toolbar toolbar;
    public SetExercisesAdapter adapter;

    // variables
    public Treino workout;
    public Set set;
    /**
     * Exercise chosen by the last long press; the delete branch of onActivityResult acts on it, so
     * it must be set before the options dialog answers.
     */
    public ExercicioSet selectedExercise;
    /**
     * Position of the set within the workout's set list, passed back to the activity when creating
     * or editing exercises.
     */
    private int setId;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflates through a clone themed with PersonalTheme so the layout gets that theme
        // whatever the host context's theme is.
        LayoutInflater supportInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return supportInflater.inflate(R.layout.fragment_set_detail, container, false);
    }

    /**
     * Needs the views bound in onStart, since setType and list are null before it runs. setId is
     * used as an index into workout.getSets(), so 0 means the first set.
     */
    public void loadWorkoutSet(int workoutId, int setId) {
        workout = TreinosManager.getTreino(workoutId);
        set = workout.getSets().get(setId);
        this.setId = setId;

        setType.setText(getString(set.getSetName()));

        this.adapter = new SetExercisesAdapter(getContext(), set.getExercicios());
        list.setAdapter(adapter);

        list.setOnItemLongClickListener(longClickListener);
        list.setOnItemClickListener(clickListener);
    }


    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarSetDetail);
        // The menu is inflated on every start and cleared in onStop, so restarts do not stack
        // duplicate items.
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerNewExercise();
            }
        });

        setType = getView().findViewById(R.id.setType);
        list = getView().findViewById(R.id.listSetExercises);
    }

    private void showPickerNewExercise() {
        ExerciseTypeOptionsDialogFragment dialog = new ExerciseTypeOptionsDialogFragment();
        // Setting this fragment as target routes the dialog's result Intent to onActivityResult
        // below.
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaExerciseTypeOptions");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("selected")) {
                Bundle extras = data.getExtras();
                // A value of 0 picks an aerobic exercise; any other value falls through to a
                // localized one.
                if (extras.getInt("selected") == 0) {
                    //Adicionar exercicio aerobico
                    ((SetDetailActivity) getActivity()).goToNewAerobicExercise(workout.getId(), setId);
                } else {
                    //Adicionar exercicio via localizado (padrao)
                    ((SetDetailActivity) getActivity()).goToNewLocalizedExercise(workout.getId(), setId);
                }
            } else if (data.hasExtra("delete")) {
                //user selected to delete the exercise
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // The exercise is unlinked from the set before deletion, and its series are
                // deleted first because a Realm object can no longer be read once deleted, so
                // getSeries() would fail after deleteFromRealm.
                set.getExercicios().remove(selectedExercise);
                if (!selectedExercise.isAerobico()) selectedExercise.getSeries().deleteAllFromRealm();
                selectedExercise.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
                //Atualiza o adapter

                if (set.getExercicios().size() > 0) {
                    setType.setText(getString(set.getSetName()));

                    adapter.notifyDataSetChanged();
                    //listener de programa nao espera mudanças na lista de exercicios dentro de seus treinos
                    TreinosManager.verificaAlteracaoEmPrograma(workout); // atualizar treino ao editar exercicios
                } else {
                    TreinosManager.deleteSet(workout, set);
                    getActivity().finish();
                }
            }
        }
    }

    private void showPickerDeleteExercise() {
        SetOptionsDialogFragment dialog = new SetOptionsDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaSetOptions");
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ExercicioSet exercicio = (ExercicioSet) parent.getItemAtPosition(position);
            // Aerobic and localized exercises open different editors; the exercise's order value
            // identifies it within the set.
            if (exercicio.isAerobico()) {
                //exercicio aerobico
                ((SetDetailActivity) getActivity()).goToEditAerobicExercise(workout.getId(), setId, exercicio.getOrdem());
            } else {
                //exercicio padrao
                ((SetDetailActivity) getActivity()).goToEditLocalizedExercise(workout.getId(), setId, exercicio.getOrdem());
            }
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedExercise = (ExercicioSet) parent.getItemAtPosition(position);
            showPickerDeleteExercise();
            // Returning true consumes the long press so the normal click does not also fire.
            return true;
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }
}
