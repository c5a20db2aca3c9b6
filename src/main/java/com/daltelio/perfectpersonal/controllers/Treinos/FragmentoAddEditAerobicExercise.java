/*
 * Lets the user pick one aerobic exercise and a duration in minutes, then writes it into a workout
 * in Realm, either as a new entry or by changing an existing one. The hosting activity must call
 * one of the load overloads after onStart has found the views. These fetch the workout, and
 * optionally a set and an entry, then fill the list, whose row 0 is a "new exercise" placeholder.
 * Row clicks store the choice in selectedExercise, and the save button runs saveExercise, which
 * reads that field plus set and exercicioSet to decide between creating and editing. Long-pressing
 * a real row opens an edit dialog, whose result sends the activity to the exercise editor.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.ExerciciosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class FragmentoAddEditAerobicExercise extends Fragment {
    Toolbar toolbar;
    ActionMenuItemView btnSave;
    ListView listAerobicExercises;
    EditText editTextTimeInMinutes;

    /**
     * The exercise currently chosen in the list. It is null until a real row is clicked or an
     * edited entry is loaded, and it is reset to null when the placeholder is clicked.
     */
    Exercicio selectedExercise;
    /**
     * The exercise last long-pressed, kept so onActivityResult knows which one to open in the
     * editor.
     */
    Exercicio selectedExerciseToEdit;
    /**
     * Rows shown in the list: a placeholder with id 0 first, then the exercises of muscular group
     * 1.
     */
    ArrayList<Exercicio> listaFinal;

    Treino workout;
    /**
     * The entry being edited; null while a new entry is being added, which is what saveExercise
     * checks.
     */
    ExercicioSet exercicioSet;
    RealmList<ExercicioSet> exerciciosSet;
    /**
     * The set the entry belongs to; null means saveExercise creates a new set and appends it to
     * the workout.
     */
    Set set;
    View selecionado;
    ExerciciosAdapter adapter;

    public FragmentoAddEditAerobicExercise() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new
                ContextThemeWrapper(getActivity(), R.style.PersonalTheme));

        // The inflater is cloned around a PersonalTheme wrapper of the activity context so the
        // layout's views take that theme; attachToRoot is false because the fragment manager
        // attaches the view.
        return localInflater.inflate(R.layout.fragment_add_edit_aerobic_exercise,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up here rather than in onCreateView, so load and saveExercise may only
        // run after onStart.
        toolbar = getView().findViewById(R.id.toolbarAddEditAerobicExercise);
        // The menu is inflated on every start, and onStop clears it so items do not pile up.
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveExercise();
            }
        });

        listAerobicExercises = getView().findViewById(R.id.listViewExercises);

        editTextTimeInMinutes = getView().findViewById(R.id.editTextTimeInMinutes);

        Utils.setupUI(getView().findViewById(R.id.uiAddEditAerobic), getActivity());
    }

    /**
     * The checks run in order: an exercise must be selected, then the minutes field must hold an
     * int. Any failure shows a toast and saves nothing.
     */
    private void saveExercise(){
        if (selectedExercise == null){
            Toast.makeText(getContext(), getString(R.string.select_one_exercise), Toast.LENGTH_SHORT).show();
            return;
        }

        if (editTextTimeInMinutes.getText().toString().equals("")){
            Toast.makeText(getContext(), getString(R.string.set_exercise_time), Toast.LENGTH_SHORT).show();
            return;
        }

        // Text that is not a number in int range is refused like empty text.
        int minutes;
        try {
            minutes = Integer.parseInt(editTextTimeInMinutes.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), getString(R.string.set_exercise_time), Toast.LENGTH_SHORT).show();
            return;
        }

        // Remembers that the set was created here, so only then is it appended to the workout; a
        // set that already belongs to it is not added twice.
        boolean setNuevoAerobico = false;
        if (set == null){
            setNuevoAerobico = true;
            set = new Set();
        }

        // All writes below happen between beginTransaction and commitTransaction on the default
        // Realm, which is closed before the workout check and before the activity ends.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // No loaded entry means adding: a new aerobic entry with the minutes and exercise is built
        // and put into the set.
        if (exercicioSet == null) {
            ExercicioSet exercicioSetLocal = new ExercicioSet();
            exercicioSetLocal.setAerobico(true);
            exercicioSetLocal.setTempoAerobicoMinutos(minutes);
            exercicioSetLocal.setExercicio(selectedExercise);

            // The new entry goes one past the highest existing "ordem". For example, with a
            // maximum of 3 the new order is 4, and a set with no list or an empty one starts at 1.
            int ordem = 1;
            if (set.getExercicios() != null){
                Number maxOrdem = set.getExercicios().where().max("ordem");
                if (maxOrdem != null) ordem += maxOrdem.intValue();
            }
            exercicioSetLocal.setOrdem(ordem);

            // An existing list is reused so the new entry joins the set's other entries; a set
            // without one gets a fresh list.
            if (set.getExercicios() == null){
                exerciciosSet = new RealmList<>();
            } else {
                exerciciosSet = set.getExercicios();
            }
            exerciciosSet.add(exercicioSetLocal);
            set.setExercicios(exerciciosSet);

            if (setNuevoAerobico) {
                workout.getSets().add(set);
            }
        } else {
            // Editing changes only the minutes and the exercise; the entry keeps its ordem and its
            // place in the set.
            exercicioSet.setTempoAerobicoMinutos(minutes);
            exercicioSet.setExercicio(selectedExercise);
        }
        realm.commitTransaction();
        realm.close();
        TreinosManager.verificaAlteracaoEmPrograma(workout);
        getActivity().finish();
    }

    /**
     * Adds an aerobic entry as the start of a new set, so set and exercicioSet stay null.
     */
    public void load(int workoutId) {
        loadWorkout(workoutId);
        finishLoad();
    }

    /**
     * Adds an entry to the existing set at index setOrder of the workout's sets.
     */
    public void load(int workoutId, int setOrder) {
        loadWorkout(workoutId);
        loadWorkoutSet(setOrder);
        finishLoad();
    }

    /**
     * Edits the entry whose ordem equals exerciseOrder in the set at index setOrder. That entry
     * must exist, because the toolbar and time field are filled from it.
     */
    public void load(int workoutId, int setOrder, int exerciseOrder) {
        loadWorkout(workoutId);
        loadWorkoutSet(setOrder);
        loadWorkoutSetExercise(exerciseOrder);
        finishLoad();
    }

    private void loadWorkout(int workoutId){
        workout = TreinosManager.getTreino(workoutId);
        // Group id 1 is the only group listed here, and clicking the placeholder asks to add an
        // exercise to that same group.
        RealmList<Exercicio> aux = ExerciciosManager.getExerciciosLinguagemPorGrupoMuscular(1);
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
        // setOrder is used as a list index, not compared to a stored order value.
        set = workout.getSets().get(setOrder);
    }

    private void loadWorkoutSetExercise(int exerciseOrder){
        exercicioSet = set.getExercicios().where().equalTo("ordem", exerciseOrder).findFirst();
        selectedExercise = exercicioSet.getExercicio();
        toolbar.setTitle(R.string.edit_aerobic);
        editTextTimeInMinutes.setText(exercicioSet.getTempoAerobicoMinutos() + "");
    }

    /**
     * Builds the adapter, passing the edited entry's exercise when there is one so the adapter can
     * mark it. In edit mode it also checks that exercise's row.
     */
    private void finishLoad(){
        if (exercicioSet != null){
            adapter = new ExerciciosAdapter(getContext(), listaFinal, exercicioSet.getExercicio());
        } else {
            adapter = new ExerciciosAdapter(getContext(), listaFinal, null);
        }
        listAerobicExercises.setAdapter(adapter);

        if (exercicioSet != null) {
            // The row of the edited exercise in listaFinal, where row 0 holds the placeholder.
            int row = 0;
            // The search starts at 1 to skip the placeholder. The last matching row wins, and row
            // stays 0 if none matches. Example: rows [placeholder, id 7, id 9] with the edited
            // exercise id 9 give row 2.
            for (int i = 1; i < listaFinal.size(); i++) {
                if (listaFinal.get(i).getId() == exercicioSet.getExercicio().getId()) row = i;
            }
            final int position = row;
            listAerobicExercises.setItemChecked(position, true);
            // The listeners are attached only after this, so on the first load the simulated click
            // reaches no click listener; selectedExercise was already set by
            // loadWorkoutSetExercise.
            listAerobicExercises.performItemClick(listAerobicExercises, position, listAerobicExercises.getItemIdAtPosition(position));
            Log.i("position selected", listAerobicExercises.getCheckedItemPosition() + "");
        }

        // Listeners go on last, after the preselection above.
        listAerobicExercises.setOnItemClickListener(clickListener);
        listAerobicExercises.setOnItemLongClickListener(longClickListener);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedExercise = (Exercicio) parent.getItemAtPosition(position);
            // The adapter is told of the choice and redrawn so the clicked row is marked, the
            // placeholder included, before the placeholder check below.
            adapter.setSelecionado(selectedExercise);
            adapter.notifyDataSetChanged();

            // The placeholder is never kept as a choice: the selection is cleared and the activity
            // is asked to add a new exercise to group 1.
            if (selectedExercise.getId() == 0){
                selectedExercise = null;
                ((AddEditAerobicExerciseActivity) getActivity()).goToAddMuscularGroupExercise(1);
            }
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedExerciseToEdit = (Exercicio) parent.getItemAtPosition(position);
            // The placeholder row (id 0) stands for a new exercise and has nothing to edit.
            if (selectedExerciseToEdit.getId() != 0) showPickerEditExercise();
            // Returning true consumes the long press so it does not also count as a normal click.
            return true;
        }
    };

    private void showPickerEditExercise() {
        EditExerciseDialogFragment dialog = new EditExerciseDialogFragment();

        // The dialog reports back through this fragment's onActivityResult with request code 0.
        dialog.setTargetFragment(FragmentoAddEditAerobicExercise.this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaEditExercise");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose extras carry "edit" equal to 1 opens the editor for the
        // long-pressed exercise; any other result does nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("edit") && data.getExtras().getInt("edit") == 1){
            ((AddEditAerobicExerciseActivity) getActivity()).goToEditMuscularGroupExercise(selectedExerciseToEdit.getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the items inflated in onStart so the next onStart begins from an empty menu.
        toolbar.getMenu().clear();
    }

    /**
     * Returns the row view for an adapter position: the on-screen child when the row is visible,
     * otherwise a fresh view from the adapter with no recycled view. Example: a first visible
     * position of 5 with 4 children covers 5 to 8, so pos 6 gives child 1 and pos 10 an adapter
     * view.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }
}
