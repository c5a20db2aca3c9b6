/*
 * Edits the series rows (weight, reps, rest interval) of one exercise in a workout set and writes
 * them to Realm. A load overload must be called after onStart has bound the views. Two arguments
 * start a new set holding only this exercise. Five arguments open an existing set by list
 * position, then either add an exercise or edit the one at a given order. Each row in
 * containerSets keeps its views in five lists at the row's index, so adds and deletes touch all of
 * them. saveExercise reads these lists, commits one transaction and returns control to
 * ConfigureLocalizedSetsActivity.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.TipoSerieManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.TipoSerie;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FragmentoConfigureLocalizedSets extends Fragment {

    Toolbar toolbar;
    ActionMenuItemView btnSave;

    Button btnAddSet;
    TextView newOrExistingSet;
    TextView exerciseName;
    LinearLayout containerSets;

    /**
     * Technique rows from TipoSerieManager, queried once; their order is the spinner's item order,
     * so a spinner position indexes this list directly.
     */
    RealmResults<TipoSerie> tipoSeries ;

    /**
     * Row number labels in the same order as containerSets' children; it stays null until the row
     * lists are built, and both load and manageSets use that null as the "not loaded yet" test.
     */
    ArrayList<TextView> setsNumber;

    ArrayList<EditText> editTextsWeight;
    ArrayList<EditText> editTextsReps;
    ArrayList<EditText> editTextsInterval;
    ArrayList<ImageView> deleteSets;
    Spinner spinnerSetTechniques;

    /**
     * Technique stored with the exercise on save; updated by the spinner listener and, when
     * editing, preset from the stored exercise.
     */
    TipoSerie selectedSetTechnique;
    /**
     * Assigned only in the edit path: the exercise the screen was opened with, written over the
     * stored one on save.
     */
    Exercicio selectedExercise;

    Treino workout;
    Set set;
    ExercicioSet exercicioSet;

    /**
     * Position of the set in the workout's set list, not a database id; used to fetch the set and
     * passed back when returning to set detail.
     */
    int setId;

    /**
     * True only after the two-argument load; save then appends the whole set to the workout
     * instead of appending the exercise to an existing set.
     */
    boolean newSet = false;
    /**
     * True only in the edit path; loadSetLayout then adds no blank rows, and save replaces the
     * series instead of attaching them.
     */
    boolean editing = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_configure_localized_sets,container,false);
    }

    @Override
    public void onStart(){
        super.onStart();


        // Runs on every start, so the menu is inflated again each time; onStop clears it.
        toolbar = getView().findViewById(R.id.toolbarConfigureLocalizedSets);
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // The spinner and its listener are set up on the first start only, since the field keeps
        // its value while the fragment instance lives.
        if(spinnerSetTechniques == null){
            spinnerSetTechniques = getView().findViewById(R.id.spinnerSetThechnique);
            spinnerSetTechniques.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i maps straight into tipoSeries because loadSetTechniques built the
                    // labels in the same order.
                    selectedSetTechnique =tipoSeries.get(i);


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


        newOrExistingSet = getView().findViewById(R.id.newOrExistingSet);
        exerciseName = getView().findViewById(R.id.exerciseName);
        containerSets=  getView().findViewById(R.id.containerSets);
        btnAddSet = getView().findViewById(R.id.btnAddSet);
        btnAddSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new row's label is one past the current row count, so two rows give label 3.
                if(setsNumber == null) addSetLayout(0);
                else addSetLayout(setsNumber.size());
            }
        });

        // Filling the spinner here, before any load call, lets editWorkoutSetExercise select a
        // stored technique by position.
        if(tipoSeries == null) loadSetTechniques();

        Utils.setupUI(getView().findViewById(R.id.uiConfigureLocalizedSets), getActivity());

    }

    /**
     * Builds one label per technique from the string resource Utils.returnSeriesTypeName gives for
     * its id and sets the labels as the spinner's items.
     */
    private void loadSetTechniques(){
        if(tipoSeries == null) tipoSeries = TipoSerieManager.getTipoSeries();
        ArrayList<String> techniques = new ArrayList<>();
        for( TipoSerie ts: tipoSeries){
            techniques.add(getString(Utils.returnSeriesTypeName(ts.getId())));
        }

        ArrayAdapter<String> techniquesAdapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item,techniques);
        spinnerSetTechniques.setAdapter(techniquesAdapter);
    }


    /**
     * Starts a new set in which this exercise is the only member, with order 1; three blank rows
     * are shown.
     */
    public void load(int workoutId, int exerciseId){

        loadWorkout(workoutId);
        newWorkoutSet();
        newWorkoutExerciseOnNewSet(exerciseId);

    }

    /**
     * Opens the set at list position setId; editing chooses between changing the exercise stored
     * at exerciseOrder and appending exerciseId as a new exercise.
     */
    public void load(int workoutId, int setId,  int exerciseId, int exerciseOrder, boolean editing){

        // The activity loads again on every start; the rows already hold the series and the edits.
        if(setsNumber != null) return;
        loadWorkout(workoutId);
        loadWorkoutSet(setId);

        if(editing){
            editWorkoutSetExercise(exerciseId,exerciseOrder);
        } else {
            newWorkoutExerciseOnExistingSet(exerciseId);
        }

    }

    private void loadWorkout(int workoutId){
        workout = TreinosManager.getTreino(workoutId);
    }

    private void loadWorkoutSet(int setId){
        this.setId = setId;
        // setId is a list index, so it must be below the workout's set count.
        set = workout.getSets().get(setId);
        newOrExistingSet.setText(getString(R.string.existing_exercise));

    }

    private void newWorkoutSet(){
        set = new Set();
        newSet = true;
    }

    /**
     * Looks the exercise up by its order in the set, keeps the chosen exercise for save to swap
     * in, then fills one row per stored series.
     */
    private void editWorkoutSetExercise(int exerciseId, int exerciseOrder){
        editing = true;

        exercicioSet = set.getExercicios().where().equalTo("ordem", exerciseOrder).findFirst();

        // The exercise is already managed, so the swap is written in save's transaction; leaving
        // without saving keeps the stored exercise.
        selectedExercise = ExerciciosManager.getExerciciosLinguagemSistema().where().equalTo("id",exerciseId).findFirst();
        exerciseName.setText(selectedExercise.getNome());
        // technique ids start at 1, spinner positions at 0
        spinnerSetTechniques.setSelection(exercicioSet.getTipoSerie().getId()-1);
        selectedSetTechnique= exercicioSet.getTipoSerie();
        newOrExistingSet.setText(String.format(getString(R.string.set_name_part),getString(set.getSetName()),exerciseOrder));
        // With editing already true, manageSets only creates empty row lists, so the loop below
        // adds exactly one row per stored series.
        manageSets();
        int size = exercicioSet.getSeries().size();


        for(int i = 0; i<size; i++){
            addSetLayout(i);
            Serie serie = exercicioSet.getSeries().get(i);
            // Only the first load and rep value of each series is shown; save writes single-value
            // lists back.
            editTextsWeight.get(i).setText(String.valueOf(serie.getCarga().get(0)));
            editTextsReps.get(i).setText(String.valueOf(serie.getRepeticoes().get(0)));
            editTextsInterval.get(i).setText(""+serie.getTempoDescansoSegundos());

        }


    }

    private void newWorkoutExerciseOnNewSet(int exerciseId){
        exercicioSet = new ExercicioSet();
        exercicioSet.setAerobico(false);
        // Order 1 because this exercise is the only one in the new set.
        exercicioSet.setOrdem(1);
        exercicioSet.setExercicio(ExerciciosManager.getExerciciosLinguagemSistema().where().equalTo("id",exerciseId).findFirst());

        // The set holds the exercise through this list, so appending the set on save brings the
        // exercise with it.
        RealmList<ExercicioSet> exercicioSets = new RealmList<>();
        exercicioSets.add(exercicioSet);
        set.setExercicios(exercicioSets);
        exerciseName.setText(exercicioSet.getExercicio().getNome());

        manageSets();

    }


    private void newWorkoutExerciseOnExistingSet(int exerciseId){
        exercicioSet = new ExercicioSet();
        exercicioSet.setAerobico(false);
        // Appended after the highest order in the set: orders 2 and 3 give order 4, an empty set
        // gives order 1.
        Number maxOrdem = set.getExercicios().where().max("ordem");
        exercicioSet.setOrdem(maxOrdem == null ? 1 : maxOrdem.intValue()+1);
        exercicioSet.setExercicio(ExerciciosManager.getExerciciosLinguagemSistema().where().equalTo("id",exerciseId).findFirst());
        exerciseName.setText(exercicioSet.getExercicio().getNome());

        manageSets();

    }

    private void saveExercise(){

        if(containerSets == null || containerSets.getChildCount() == 0){
            Toast.makeText(getContext(),R.string.add_one_set,Toast.LENGTH_SHORT).show();
            return;
        }

        // A row with all three fields blank blocks the save; a row with any field filled passes,
        // and its blank fields become 0 below.
        for(int i = 0; i < containerSets.getChildCount(); i++){
            if(editTextsWeight.get(i).getText().toString().equals("")&&editTextsReps.get(i).getText().toString().equals("")&&editTextsInterval.get(i).getText().toString().equals("")
                    ){
                Toast.makeText(getContext(),R.string.empty_set,Toast.LENGTH_SHORT).show();
                return;

            }
        }

        RealmList<Serie> series = new RealmList<>();

        // Each row becomes one Serie numbered by its position from 1, holding one-element load and
        // rep lists and the interval in seconds.
        for(int i = 0;  i < containerSets.getChildCount(); i++){

            int weight = editTextsWeight.get(i).getText().toString().equals("") ? 0 : Integer.parseInt(editTextsWeight.get(i).getText().toString());
            RealmList<Integer> listaCargas = new RealmList<>();
            listaCargas.add(weight);
            int reps = editTextsReps.get(i).getText().toString().equals("") ? 0 : Integer.parseInt(editTextsReps.get(i).getText().toString());
            RealmList<Integer> listaReps = new RealmList<>();
            listaReps.add(reps);
            int interval = editTextsInterval.get(i).getText().toString().equals("") ? 0 : Integer.parseInt(editTextsInterval.get(i).getText().toString());

            Serie serie = new Serie();
            serie.setNumero(i+1);
            serie.setCarga(listaCargas);
            serie.setRepeticoes(listaReps);
            serie.setTempoDescansoSegundos(interval);

            series.add(serie);

        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A new exercise takes the list as is; an edited one has its old series deleted from the
        // database before the new ones go in, and takes the chosen exercise.
        if(!editing) {
            exercicioSet.setSeries(series);
        }else {
            exercicioSet.getSeries().deleteAllFromRealm();
            exercicioSet.getSeries().addAll(series);
            exercicioSet.setExercicio(selectedExercise);
        }

        exercicioSet.setTipoSerie(selectedSetTechnique);
        // A new set already carries its exercise list; for an existing set the exercise is
        // appended with the order computed when it was created.
        if(!editing){
            if(newSet){
                workout.getSets().add(set);

            } else {
                set.getExercicios().add(exercicioSet);
            }
        }

        realm.commitTransaction();
        realm.close();

        // The workout is handed to TreinosManager after the commit, with the saved changes in
        // place.
        TreinosManager.verificaAlteracaoEmPrograma(workout);
        // A new set returns to the workout; adding to or editing an existing set returns to that
        // set's detail by its list position.
        if(!editing){

            if(newSet){

                ((ConfigureLocalizedSetsActivity) getActivity()).goBackToWorkout(workout.getId());
            } else {

                ((ConfigureLocalizedSetsActivity) getActivity()).goBackToSetDetail(workout.getId(),setId);
            }

        } else {

            ((ConfigureLocalizedSetsActivity)getActivity()).goBackToSetDetail(workout.getId(),setId);

        }



    }

    /**
     * Builds the row lists once: three blank rows by default, none when editing.
     */
    private void manageSets(){
        if(setsNumber==null) loadSetLayout(3);
    }

    private void loadSetLayout(int numberOfSets){

        setsNumber = new ArrayList<>();

        editTextsWeight = new ArrayList<>();
        editTextsReps = new ArrayList<>();
        editTextsInterval = new ArrayList<>();
        deleteSets= new ArrayList<>();

        if(!editing) {

            for (int i = 0; i < numberOfSets; i++) {

                addSetLayout(i);

            }
        }

    }

    /**
     * Inflates one row labelled setNumber+1, wires its delete icon and appends its views to the
     * lists and to the container; the lists must already exist.
     */
    private void addSetLayout(int setNumber){


        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View serieRow = layoutInflater.inflate(R.layout.serie_row,containerSets,false);

        TextView setNumberText = serieRow.findViewById(R.id.setNumber);
        EditText weight = serieRow.findViewById(R.id.editTextWeight);
        EditText reps = serieRow.findViewById(R.id.editTextReps);
        EditText interval = serieRow.findViewById(R.id.editTextInterval);
        ImageView deleteImageView = serieRow.findViewById(R.id.deleteSet);
        setNumberText.setText(""+(setNumber+1));
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSetLayout(view);
            }
        });

        setsNumber.add(setNumberText);

        editTextsWeight.add(weight);
        editTextsReps.add(reps);
        editTextsInterval.add(interval);
        deleteSets.add(deleteImageView);





        containerSets.addView(serieRow);
    }

    /**
     * The row is the delete icon's grandparent in the row layout; its index among containerSets'
     * children is the index removed from all five lists.
     */
    private void deleteSetLayout(View view){

        View setLayout = (View)view.getParent().getParent();

        int removedRow = 0;
        for(int i =0; i< containerSets.getChildCount();i++){
            if(containerSets.getChildAt(i).equals(setLayout)){
                containerSets.removeViewAt(i);
                setsNumber.remove(i);
                editTextsWeight.remove(i);
                editTextsReps.remove(i);
                editTextsInterval.remove(i);
                deleteSets.remove(i);
                break;

            } else {
                // Counts the rows before the match; if no row matches, it ends equal to the child
                // count and nothing is renumbered.
                removedRow++;
            }
        }

        // renumber the rows that followed the removed one
        if(removedRow < containerSets.getChildCount()){
            // With four rows, deleting the second leaves three, and indices 1 and 2 are relabelled
            // 2 and 3.
            for(int i = removedRow; i < containerSets.getChildCount(); i++){
                int numero = i+1;
                setsNumber.get(i).setText(""+numero);
            }
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        toolbar.getMenu().clear();
    }

    /**
     * Logs each row's weight, reps and interval under the tag "Série n", with n counting from 1.
     */
    private void logTable(){

        if(containerSets != null && containerSets.getChildCount() > 0){
            for(int i = 0; i < containerSets.getChildCount(); i++){

                Log.i("Série "+ (i+1) ,""+editTextsWeight.get(i).getText()+" "+editTextsReps.get(i).getText()+" "+ editTextsInterval.get(i).getText());
            }

        }

    }

}
