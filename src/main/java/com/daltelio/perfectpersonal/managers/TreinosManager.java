/*
 * Queries and edits workouts (Treino) in the default Realm, covering lookup, id generation,
 * display summaries, deep copies of template workouts and cascaded deletion. Before each set or
 * workout deletion, the current time is stamped on the program that contains the workout, or on
 * the workout itself when no program contains it. Each write opens its own transaction, so none of
 * these methods may be called while one is already open.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.TipoSerie;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

public class TreinosManager {

    /**
     * Returns all stored workouts, templates included, as a live result.
     */
    public static RealmResults<Treino> getTreinos() {
        return Realm.getDefaultInstance().where(Treino.class).findAll();
    }

    /**
     * Returns null when no workout has this id.
     */
    public static Treino getTreino(int id) {
        return getTreinos().where().equalTo("id", id).findFirst();
    }

    /**
     * Templates are the workouts with modelo set to true.
     */
    public static RealmResults<Treino> getTreinosModelo() {
        return getTreinos().where().equalTo("modelo", true).findAll();
    }

    /**
     * Runs max + 1 passes and deletes the current first set while any remain. deleteSet removes
     * the set from the list, so first() changes each time. Example: 3 sets give passes i = 0..3,
     * and the fourth pass finds the list empty. The workout row is deleted last, in its own
     * transaction.
     */
    public static void deleteWorkout(Treino treino) {

        // Stamps the time while the workout still exists and is still found in its program.
        verificaAlteracaoEmPrograma(treino);

        int max = treino.getSets().size();

        for (int i = 0; i <= max; i ++){
            if (treino.getSets().size() > 0){
                deleteSet(treino, treino.getSets().first());
            }
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        treino.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Deletes every exercise entry of the set, taking first() each time because deleteFromRealm
     * shrinks the list. Only non-aerobic entries own series, which are deleted with them. The set
     * is then unlinked from the workout and deleted, all in one transaction.
     */
    public static void deleteSet(Treino treino, Set set) {

        verificaAlteracaoEmPrograma(treino);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        while (set.getExercicios().size() > 0){
            if (!set.getExercicios().first().isAerobico()) {
                set.getExercicios().first().getSeries().deleteAllFromRealm();
            }
            set.getExercicios().first().deleteFromRealm();
        }

        treino.getSets().remove(set);
        set.deleteFromRealm();

        realm.commitTransaction();
    }

    /**
     * Returns the highest stored id plus one, or 1 when there are no workouts. Example: ids 1 and
     * 4 give 5. Gaps are not reused, and the same id is returned until a workout using it is
     * saved.
     */
    public static int getNextId() {
        Number currentIdNum = getTreinos().max("id");
        int nextId;

        if (currentIdNum == null) {
            nextId = 1;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }

        return nextId;
    }

    /**
     * Sums the exercise entries over all sets. Example: sets holding 2 and 3 exercises give 5, and
     * no sets give 0.
     */
    public static int getNumberOfExercises(Treino workout){
        int numeroExercicios = 0;
        if (workout.getSets().size() == 0){
            return numeroExercicios;
        }
        else {
            for (int i = 0; i < workout.getSets().size(); i++) {
                numeroExercicios += workout.getSets().get(i).getExercicios().size();
            }
        }
        return numeroExercicios;
    }

    /**
     * Collects the muscle group ids of all exercises in first-seen order without repeats, then
     * joins their names with ", ". Example: ids 3, 1, 3 give "name of 3, name of 1". No sets
     * yields the no_muscular_group text, while sets without exercises yield an empty string.
     */
    public static String getWorkoutMuscularGroups(Treino workout, Context context){
        ArrayList<Integer> grupoMuscularArray = new ArrayList<>();
        String gruposMuscularesString = "";

        if (workout.getSets().size() > 0) {
            for (int i = 0; i < workout.getSets().size(); i++) {
                RealmList<ExercicioSet> exercicioSetList = workout.getSets().get(i).getExercicios();
                if (exercicioSetList.size() > 0) {
                    for (int e = 0; e < exercicioSetList.size(); e++) {
                        Integer grupoMuscularId = exercicioSetList.get(e).getExercicio().getGrupoMuscular().getId();
                        if (!grupoMuscularArray.contains(grupoMuscularId)) {
                            grupoMuscularArray.add(grupoMuscularId);
                        }
                    }
                }
            }

            for (int i = 0; i < grupoMuscularArray.size(); i++) {
                if (i == grupoMuscularArray.size() - 1) {
                    gruposMuscularesString = gruposMuscularesString + context.getResources().getString(Utils.returnMuscularGroupName(grupoMuscularArray.get(i)));
                } else {
                    gruposMuscularesString = gruposMuscularesString +
                            context.getResources().getString(Utils.returnMuscularGroupName(grupoMuscularArray.get(i))) +
                            ", ";
                }
            }
        }
        else {
            gruposMuscularesString = context.getResources().getString(R.string.no_muscular_group);
        }
        return gruposMuscularesString;
    }

    /** The workout's goal names joined by ", ", such as "Hypertrophy, Strength". */
    public static String getWorkoutGoals(Treino workout, Context context){
        String goals = "";
        for (int i = 0; i < workout.getObjetivos().size(); i++) {
            // The separator goes before every goal but the first, so there is no trailing comma. A
            // workout with no goals returns an empty string.
            if (i > 0) goals += ", ";
            goals += context.getString(Utils.returnGoalName(workout.getObjetivos().get(i).getDescricao()));
        }
        return goals;
    }

    /**
     * Builds an unmanaged, unsaved copy of a template with modelo set to false. Sets, exercise
     * entries, series and their repetition and load lists are new objects. Goals, exercises and
     * series types are the stored rows, looked up again by description or id. The id comes from
     * getNextId, so the copy must be saved before the next call, or two copies get the same id.
     */
    public static Treino duplicateFromModel (Treino treinoModelo){
        Treino treino = new Treino();
        treino.setId(getNextId());
        treino.setModelo(false);
        treino.setTitulo(treinoModelo.getTitulo());

        RealmList<Objetivo> objetivoClonedList = new RealmList<>();
        for (Objetivo objetivo : treinoModelo.getObjetivos()){
            objetivoClonedList.add(ObjetivosManager.getObjetivos().where().equalTo("descricao", objetivo.getDescricao()).findFirst());
        }
        treino.setObjetivos(objetivoClonedList);

        RealmList<Set> setRealmListClonado = new RealmList<>();

        if (treinoModelo.getSets() != null && treinoModelo.getSets().size() > 0) {
            for (Set s : treinoModelo.getSets()) {

                Set set = new Set();

                RealmList<ExercicioSet> exercicioSetRealmListClonado = new RealmList<>();

                if (s.getExercicios() != null && s.getExercicios().size() > 0) {
                    for (ExercicioSet se : s.getExercicios()) {

                        ExercicioSet exercicioSet = new ExercicioSet();
                        exercicioSet.setOrdem(se.getOrdem());
                        exercicioSet.setAerobico(se.isAerobico());
                        // Aerobic entries keep only their minutes. Non-aerobic entries take a
                        // series type and a copy of their series instead.
                        if (se.isAerobico()) {
                            exercicioSet.setTempoAerobicoMinutos(se.getTempoAerobicoMinutos());
                        }
                        Exercicio exercicioClonado = ExerciciosManager.getExercicios().where().equalTo("id", se.getExercicio().getId()).findFirst();
                        exercicioSet.setExercicio(exercicioClonado);

                        if (!se.isAerobico()) {
                            TipoSerie tipoSerieClonado = TipoSerieManager.getTipoSeries().where().equalTo("id", se.getTipoSerie().getId()).findFirst();
                            exercicioSet.setTipoSerie(tipoSerieClonado);

                            RealmList<Serie> serieRealmListClonado = new RealmList<>();

                            if (se.getSeries() != null && se.getSeries().size() > 0) {
                                for (Serie cs : se.getSeries()) {

                                    Serie serie = new Serie();
                                    serie.setNumero(cs.getNumero());
                                    serie.setTempoDescansoSegundos(cs.getTempoDescansoSegundos());

                                    RealmList<Integer> repeticoesClonados = new RealmList<>();
                                    repeticoesClonados.addAll(cs.getRepeticoes());
                                    serie.setRepeticoes(repeticoesClonados);

                                    RealmList<Integer> cargasClonados = new RealmList<>();
                                    cargasClonados.addAll(cs.getCarga());
                                    serie.setCarga(cargasClonados);

                                    serieRealmListClonado.add(serie);
                                }
                            }
                            exercicioSet.setSeries(serieRealmListClonado);
                        }
                        exercicioSetRealmListClonado.add(exercicioSet);
                    }
                    set.setExercicios(exercicioSetRealmListClonado);
                }
                setRealmListClonado.add(set);
            }
            // A template without sets leaves the copy's sets untouched.
            treino.setSets(setRealmListClonado);
        }
        return treino;
    }

    /**
     * Chooses where the modification time goes: the containing program when there is one,
     * otherwise the workout.
     */
    public static void verificaAlteracaoEmPrograma(Treino treino){
        Programa programa = getProgramaDe(treino);

        if (programa != null) {
            atualizaDtUltimaAtualizacao(programa);
        }
        else {
            atualizaDtUltimaAtualizacao(treino);
        }
    }

    /**
     * Scans every program and its workouts, comparing by id, and returns the first program that
     * holds this workout, or null.
     */
    private static Programa getProgramaDe(Treino treino){
        RealmResults<Programa> programaRealmResults = Realm.getDefaultInstance().where(Programa.class).findAll();

        for (Programa p : programaRealmResults){
            for (Treino t : p.getTreinos()){
                if (t.getId() == treino.getId()){
                    return p;
                }
            }
        }

        return null;
    }

    /**
     * Stores the current time in milliseconds since the epoch, inside its own transaction.
     */
    private static void atualizaDtUltimaAtualizacao(Programa programa){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        programa.setDtUltimaAtualizacao(new Date().getTime());
        realm.commitTransaction();
        Log.i("atualizacaoTreino", "alteracao na data do programa " + programa.getId());
    }

    /**
     * Same as the program overload, but stamps the workout that has no program.
     */
    private static void atualizaDtUltimaAtualizacao(Treino treino){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        treino.setDtUltimaAtualizacao(new Date().getTime());
        realm.commitTransaction();
        Log.i("atualizacaoTreino", "alteracao na data do treino modelo " + treino.getId());
    }
}
