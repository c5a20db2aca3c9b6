/*
 * Seeds the exercise table from a bundled JSON resource and answers queries over the stored
 * exercises by device language and muscle group. loadExerciciosFromJson parses the JSON into the
 * private ExercicioJson shape and builds unmanaged Exercicio objects. It links each one to a
 * GrupoMuscular that is already stored, by id, so muscle groups must be loaded first, and then
 * copies the whole list in one transaction. The query methods chain: the language filter feeds the
 * per-group filter, and that filter feeds the case-insensitive name check.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.GrupoMuscular;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExerciciosManager {

    /**
     * Mirrors one element of the JSON array, with fields matched to JSON keys by name.
     * grupoMuscular holds the muscle group's id, not the object.
     */
    private static class ExercicioJson{
        private int id;
        private String nome;
        private String descricao;
        private String[] fotos;
        private String linguagem;
        private int grupoMuscular;
    }

    public static void loadExerciciosFromJson(Resources resources) {
        String jsonString = Utils.loadStringFromRawResource(resources, R.raw.exercicios_data); //busca o json do raw
        Gson gson = new Gson(); //instancia o gson para converter o json em Lista
        Type listType = new TypeToken<List<ExercicioJson>>(){}.getType();
        List<ExercicioJson> exerciciosLinked = gson.fromJson(jsonString, listType); //converte o json em uma lista de exercicios
        List<Exercicio> exercicios = new ArrayList<>();

        // The muscle groups are read once, before the loop. An id with no matching group leaves
        // that exercise's group null, because findFirst returns null.
        RealmResults<GrupoMuscular> gruposMusculares = GrupoMuscularManager.getGruposMusculares();

        for(int i = 0; i<exerciciosLinked.size(); i++){ //varre a lista para pegar o grupo muscular e os dados
            Exercicio exercicio = new Exercicio();
            exercicio.setId(exerciciosLinked.get(i).id);
            exercicio.setNome(exerciciosLinked.get(i).nome);
            exercicio.setDescricao(exerciciosLinked.get(i).descricao);
            RealmList<String> fotos = new RealmList<String>();
            // The fotos array is iterated directly, so an element whose JSON has no fotos array
            // makes this loop throw.
            for (String foto:exerciciosLinked.get(i).fotos)
                fotos.add(foto);
            exercicio.setFotos(fotos);
            exercicio.setLinguagem(exerciciosLinked.get(i).linguagem);
            exercicio.setGrupoMuscular(gruposMusculares.where().equalTo("id", exerciciosLinked.get(i).grupoMuscular).findFirst());
            exercicios.add(exercicio);
        }

        //salva o array no realm
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // All exercises are inserted in a single transaction, so they become visible together
        // after the commit.
        realm.copyToRealm(exercicios);
        realm.commitTransaction();
        Log.i("ExerciciosManager", "executou a criação da tabela Exercicio com o json");
    }

    public static int verificaExercicios() {
        return getExercicios().size();
    }

    public static RealmResults<Exercicio> getExercicios(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Exercicio.class).findAll();
    }

    //pegar sempre lista de exercicios na linguagem do sistema; caso a linguagem não seja portugues ou ingles, usar ingles
    public static RealmResults<Exercicio> getExerciciosLinguagemSistema(){
        // The locale is read on each call. Example: "pt" returns the Portuguese rows, and "es"
        // falls back to the "en" rows.
        if(Locale.getDefault().getLanguage().equals("pt") || Locale.getDefault().getLanguage().equals("en"))
            return getExercicios().where().equalTo("linguagem", Locale.getDefault().getLanguage()).findAll();
        else
            return getExercicios().where().equalTo("linguagem", "en").findAll();
    }

    //filtrar os exercicios(já na linguagem correta) por id do grupo muscular
    public static RealmList<Exercicio> getExerciciosLinguagemPorGrupoMuscular(int grupoMuscularId){
        RealmResults<Exercicio> exercicios = getExerciciosLinguagemSistema();
        // The returned RealmList is unmanaged: a plain list that holds managed exercises.
        RealmList<Exercicio> listaFiltrada = new RealmList<>();
        // Filters in memory, not in the query. An exercise with no muscle group makes getId fail
        // on null.
        for(Exercicio exercicio : exercicios){
            if(exercicio.getGrupoMuscular().getId() == grupoMuscularId)
                listaFiltrada.add(exercicio);
        }
        return listaFiltrada;
    }

    public static boolean nameExists(int grupoMuscularId, String name){
        boolean exists = false;
        // Lower-cases both sides, so "Supino" matches "supino". The loop keeps scanning after a
        // match and returns true if any name matched. A null name argument throws.
        for(Exercicio exercicio : getExerciciosLinguagemPorGrupoMuscular(grupoMuscularId)){
            if(exercicio.getNome().toLowerCase().equals(name.toLowerCase()))
                exists = true;
        }
        return exists;
    }

}
