/*
 * Lets the user choose a muscular group and one exercise from it for a localized entry, then hands
 * the choice to the hosting activity to configure its sets; nothing is written to the database
 * here. The spinner lists groups with an id above 1. Each selection rebuilds listaFinal, a
 * placeholder row with id 0 followed by that group's exercises, via reloadList and finishLoad. The
 * activity calls one of the load overloads after onStart, and the resulting set and editing fields
 * decide which of three activity methods the next button later calls. Long-pressing a real row
 * opens the edit dialog, whose result sends the activity to the exercise editor.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.ExerciciosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.GrupoMuscularManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.GrupoMuscular;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FragmentoAddEditLocalizedExercise extends Fragment {
    Toolbar toolbar;
    ActionMenuItemView btnNext;
    ListView listExercises;
    Spinner spinnerMuscularGroup;

    /**
     * Set by the three-argument load. While true, group changes keep the current choice and the
     * next button takes the editing route.
     */
    boolean editing = false;
    Exercicio selectedExercise;
    Exercicio selectedExerciseToEdit;
    ArrayList<Exercicio> listaFinal;
    RealmResults<GrupoMuscular> gruposMusculares;
    /**
     * The set's index in the workout, kept as received by load and passed on to the activity.
     */
    int setId;
    /**
     * Muscular group id shown in the list, equal to the spinner position plus 2. It is 0 until the
     * spinner first reports a selection.
     */
    int selectedGroup;

    Treino workout;
    ExercicioSet exercicioSet;
    RealmList<ExercicioSet> exerciciosSet;
    Set set;
    ExerciciosAdapter adapter;

    public FragmentoAddEditLocalizedExercise() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new
                ContextThemeWrapper(getActivity(), R.style.PersonalTheme));

        // Inflated through a PersonalTheme wrapper around the activity context; the fragment
        // manager attaches the view.
        return localInflater.inflate(R.layout.fragment_add_edit_localized_exercise,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up here, so load must run after onStart.
        toolbar = getView().findViewById(R.id.toolbarAddEditLocalizedExercise);

        // onStop clears this menu, so repeated starts do not add duplicate items.
        toolbar.inflateMenu(R.menu.menu_next);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        btnNext = getView().findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSeries();
            }
        });

        listExercises = getView().findViewById(R.id.listViewExercises);

        // The spinner and groups are set up once per view, so returning to onStart does not reset
        // the chosen group, while a recreated view gets its own spinner set up.
        if (spinnerMuscularGroup != getView().findViewById(R.id.spinnerMuscularGroup)) {
            spinnerMuscularGroup = getView().findViewById(R.id.spinnerMuscularGroup);
            spinnerMuscularGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions map to group ids with an offset of 2: position 0 is group 2 and
                    // position 3 is group 5. loadWorkoutSetExercise applies the inverse.
                    selectedGroup = i + 2;
                    reloadList(selectedGroup);
                    // When adding, a previous choice is dropped on a group change, since it came
                    // from another group's list.
                    if (!editing) {
                        selectedExercise = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        // Groups are loaded only while the spinner has no adapter. Selections the spinner then
        // reports reach the listener above, which rebuilds the list.
        if (spinnerMuscularGroup.getAdapter() == null) {
            loadMuscularGroups();
        }

        Utils.setupUI(getView().findViewById(R.id.uiAddEditLocalized), getActivity());
    }

    /**
     * Does not save anything: it checks that a choice exists and picks one of three activity
     * routes. Example: adding to an existing set passes the workout id, setId and the exercise id,
     * while editing also passes the entry's ordem and true.
     */
    private void goToSeries(){
        if (selectedExercise == null){
            Toast.makeText(getActivity(), R.string.select_one_exercise, Toast.LENGTH_SHORT).show();
            return;
        }

        // When not editing, a null set means the entry starts a new set; otherwise it joins the
        // set at setId.
        if (!editing) {
            if (set == null) {
                ((AddEditLocalizedExerciseActivity) getActivity()).goToConfigureLocalizedSetsOfNewSet(workout.getId(), selectedExercise.getId());
            } else {
                ((AddEditLocalizedExerciseActivity) getActivity()).goToConfigureLocalizedSetsOfExistingSet(workout.getId(), setId, selectedExercise.getId());
            }
        } else {
            ((AddEditLocalizedExerciseActivity) getActivity()).goToConfigureLocalizedSetsOfEditingExercise(workout.getId(), setId, selectedExercise.getId(), exercicioSet.getOrdem(), true);
        }
    }

    /**
     * Rebuilds the rows for one group, placeholder first, and reinstalls the adapter.
     */
    private void reloadList(int muscularGroupId){
        RealmList<Exercicio> aux = ExerciciosManager.getExerciciosLinguagemPorGrupoMuscular(muscularGroupId);
        listaFinal = new ArrayList<Exercicio>();

        Exercicio novoExercicioLocal = new Exercicio();
        novoExercicioLocal.setId(0);
        novoExercicioLocal.setNome(getString(R.string.new_exercise));
        listaFinal.add(novoExercicioLocal);

        for (Exercicio local : aux) {
            listaFinal.add(local);
        }

        finishLoad();
    }

    private void loadMuscularGroups(){
        // Groups are fetched once and kept in the field for later calls.
        if (gruposMusculares == null) {
            gruposMusculares = GrupoMuscularManager.getGruposMusculares();
        }
        ArrayList<String> grupos = new ArrayList<>();
        for (GrupoMuscular g : gruposMusculares){
            // Group 1 is left out of the spinner; FragmentoAddEditAerobicExercise lists that
            // group.
            if (g.getId() > 1) {
                grupos.add(getString(Utils.returnMuscularGroupName(g.getId())));
            }
        }

        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(getContext(), R.layout.spinner_item, grupos);
        spinnerMuscularGroup.setAdapter(adapterSpinner);
        spinnerMuscularGroup.setSelection(0);
    }

    /**
     * Adds an entry that starts a new set, so set stays null.
     */
    public void load(int workoutId) {
        loadWorkout(workoutId);
        finishLoad();
    }

    /**
     * Adds to the existing set at index setOrder, which is also kept in setId.
     */
    public void load(int workoutId, int setOrder) {
        loadWorkout(workoutId);
        loadWorkoutSet(setOrder);
        finishLoad();
    }

    /**
     * Edits the entry whose ordem equals exerciseOrder; loadWorkoutSetExercise moves the spinner
     * to that entry's group.
     */
    public void load(int workoutId, int setOrder, int exerciseOrder) {
        loadWorkout(workoutId);
        loadWorkoutSet(setOrder);
        loadWorkoutSetExercise(exerciseOrder);
        finishLoad();
    }

    private void loadWorkout(int workoutId){
        workout = TreinosManager.getTreino(workoutId);
        // selectedGroup may still be 0 here if the spinner has not reported a selection yet; later
        // selections rebuild the list through reloadList.
        RealmList<Exercicio> aux = ExerciciosManager.getExerciciosLinguagemPorGrupoMuscular(selectedGroup);
        listaFinal = new ArrayList<Exercicio>();

        Exercicio novoExercicioLocal = new Exercicio();
        novoExercicioLocal.setId(0);
        novoExercicioLocal.setNome(getString(R.string.new_exercise));
        listaFinal.add(novoExercicioLocal);

        for (Exercicio local : aux) {
            listaFinal.add(local);
        }
    }

    private void loadWorkoutSet(int setOrder){
        set = workout.getSets().get(setOrder);
        setId = setOrder;
    }

    private void loadWorkoutSetExercise(int exerciseOrder){
        // Set before the spinner moves, so its listener keeps selectedExercise instead of clearing
        // it.
        editing = true;
        exercicioSet = set.getExercicios().where().equalTo("ordem", exerciseOrder).findFirst();
        // The inverse of the i + 2 mapping: an exercise in group 4 moves the spinner to position
        // 2.
        spinnerMuscularGroup.setSelection(exercicioSet.getExercicio().getGrupoMuscular().getId() - 2);
        selectedExercise = exercicioSet.getExercicio();
        toolbar.setTitle(R.string.edit_localized);
    }

    /**
     * Passes the edited entry's exercise to the adapter when there is one, then attaches the same
     * listener objects to the list.
     */
    private void finishLoad(){
        if (exercicioSet != null){
            adapter = new ExerciciosAdapter(getContext(), listaFinal, exercicioSet.getExercicio());
        } else {
            adapter = new ExerciciosAdapter(getContext(), listaFinal, null);
        }
        listExercises.setAdapter(adapter);

        listExercises.setOnItemClickListener(clickListener);
        listExercises.setOnItemLongClickListener(longClickListener);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter marks the clicked row, the placeholder included, before the placeholder
            // check.
            selectedExercise = (Exercicio) parent.getItemAtPosition(position);
            adapter.setSelecionado(selectedExercise);
            adapter.notifyDataSetChanged();

            // Clicking the placeholder clears the choice and asks the activity to add an exercise
            // to the group currently shown. That group is read fresh from the spinner.
            if (selectedExercise.getId() == 0){
                selectedExercise = null;
                selectedGroup = spinnerMuscularGroup.getSelectedItemPosition() + 2;
                ((AddEditLocalizedExerciseActivity) getActivity()).goToAddMuscularGroupExercise(selectedGroup);
            }
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedExerciseToEdit = (Exercicio) parent.getItemAtPosition(position);
            // The placeholder row (id 0) stands for a new exercise and has nothing to edit.
            if (selectedExerciseToEdit.getId() != 0) showPickerEditExercise();
            // Consumes the long press so no normal click follows.
            return true;
        }
    };

    private void showPickerEditExercise() {
        EditExerciseDialogFragment dialog = new EditExerciseDialogFragment();

        // Results come back to this fragment's onActivityResult with request code 0.
        dialog.setTargetFragment(FragmentoAddEditLocalizedExercise.this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaEditExercise");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with "edit" equal to 1 opens the editor for the long-pressed exercise.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("edit") && data.getExtras().getInt("edit") == 1){
            ((AddEditLocalizedExerciseActivity) getActivity()).goToEditMuscularGroupExercise(selectedExerciseToEdit.getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the menu inflated in onStart.
        toolbar.getMenu().clear();
    }
}
